/*
 * Starts an HTTP server on a loopback port that the system picks and records each command, decoded
 * from the path after /RemoteCommands/. The server answers GetProduct and GetVersion with fixed
 * text and every other command with OK. Before any test runs, the light preferences are pointed at
 * that port and host, and setup waits until the client's base URL carries the port. The received
 * list is shared by both tests and never cleared, so each test only checks that a command appears,
 * not how often or in what order.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.preferences.LightPreferences;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Light control through a stand-in of the MADRIX program: a plain HTTP server on this machine that answers the
 * remote commands and records what it received.
 */
class LightControlTest
{
    private static HttpServer madrix;
    /**
     * The server's handler thread adds while the test thread reads, hence a copy-on-write list.
     */
    private static final List<String> received = new CopyOnWriteArrayList<>();

    @BeforeAll
    static void startMadrixStandIn() throws Exception
    {
        // Port 0 lets the system choose a free port; backlog 0 takes the default.
        madrix = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        madrix.createContext("/RemoteCommands/", exchange -> {
            // Example: a request to /RemoteCommands/GetVersion records "GetVersion"; decoding the
            // raw path turns encoded characters such as %20 back into spaces before comparing.
            String command = URLDecoder.decode(exchange.getRequestURI().getRawPath()
                .substring("/RemoteCommands/".length()), StandardCharsets.UTF_8);
            received.add(command);
            String answer = command.equals("GetProduct") ? "MADRIX" : command.equals("GetVersion") ? "2.14" : "OK";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent as the content length, so the client reads a
            // fixed-length answer.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        madrix.start();

        // the client takes host and port when the host changes: port first, then host
        MadrixClient client = MadrixClient.getInstance();
        LightPreferences.getInstance().setMadrixPort(madrix.getAddress().getPort());
        LightPreferences.getInstance().setMadrixHost("127.0.0.1");
        // Polls until the base URL contains ":" + port + "/", e.g. ":54321/" for port 54321.
        waitFor(() -> client.baseUrl.contains(":" + madrix.getAddress().getPort() + "/"));
    }

    @AfterAll
    static void stopMadrixStandIn()
    {
        madrix.stop(0);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        // Up to 100 checks 50 ms apart, about 5 s in all; the final assert checks once more, so a
        // condition that turns true at the last moment still passes.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void connectionTestShowsProductAndVersion() throws Exception
    {
        LightControllerPage[] page = new LightControllerPage[1];
        // The page is built on the event thread; the one-element array carries it out of the
        // lambda.
        SwingUtilities.invokeAndWait(() -> page[0] = new LightControllerPage());
        waitFor(() -> page[0].enableBox != null);

        SwingUtilities.invokeAndWait(() -> page[0].enableBox.setSelected(true));

        // The text comes from the two server answers, product then version, joined by a space.
        waitFor(() -> page[0].statusArea.getText().endsWith(" MADRIX 2.14"));
        assertTrue(received.contains("GetProduct"));
        assertTrue(received.contains("GetVersion"));
    }

    @Test
    void trackChangeSendsNextCueListAndTicker() throws Exception
    {
        TrackEntry track = new TrackEntry(0);
        track.setArtist("Westbam");
        track.setGenre("Dance");
        SoundPlayer[] decks = new SoundPlayer[1];
        SwingUtilities.invokeAndWait(() -> {
            Translations.init();
            SkinManager.init();
            decks[0] = PlayerManager.getInstance().getRightPlayer();
        });
        SoundPlayer right = decks[0];
        right.setCurrentTrack(track);

        // a fade starts (5), then the right deck is on air (7)
        MadrixClient.getInstance().playerStateChanged(new PlayerEvent(right, 5));
        MadrixClient.getInstance().playerStateChanged(new PlayerEvent(right, 7));

        // Commands land on the server's thread, so the test polls instead of asserting at once.
        waitFor(() -> received.contains("SetCuelistNext"));
        waitFor(() -> received.contains("SetTextTicker=WESTBAM - DANCE"));
    }
}
