/*
 * Drives two link actions of the main window and checks each by what it leaves behind. The
 * purchase item must raise a question dialog, and the playlist's show-location item must log a
 * failure message. A handler on the root logger copies every log message into a list from setup
 * onward. waitForLog polls that list and showingQuestion polls the open windows, each for about
 * ten seconds.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Links open through BrowserLauncher: "purchase" in the main menu asks first; "show location" in a deck playlist
 * hands the selected track's file on. This machine has no file manager, so the playlist says so in the log.
 */
class BrowserLauncherTest
{
    private static final Logger ROOT = Logger.getLogger("");

    /**
     * Copy-on-write, because publish may run on whichever thread logs while the test thread calls
     * contains.
     */
    private static final List<String> LOGGED = new CopyOnWriteArrayList<String>();

    private static final Handler HANDLER = new Handler()
    {
        public void publish(LogRecord record)
        {
            // Keeps the raw message, before any parameter substitution, so waitForLog must be
            // given that unformatted text.
            LOGGED.add(record.getMessage());
        }

        public void flush()
        {
        }

        public void close()
        {
        }
    };

    private static File home;

    @BeforeAll
    static void buildMainFrame() throws Exception
    {
        home = Files.createTempDirectory("links").toFile();
        // Set before the main window is built; the test track is also written under this folder.
        System.setProperty("user.home", home.getAbsolutePath());
        ROOT.addHandler(HANDLER);
        MidiTestSupport.buildMainWindow();
    }

    @AfterAll
    static void removeHandler()
    {
        // Detaches the handler so log output of later test classes in the same JVM stops reaching
        // this list.
        ROOT.removeHandler(HANDLER);
    }

    private static boolean waitForLog(String message) throws InterruptedException
    {
        // At most 200 waits of 50 ms, about ten seconds; the check after the loop also catches a
        // message logged during the last sleep.
        for (int i = 0; i < 200 && !LOGGED.contains(message); i++) {
            Thread.sleep(50);
        }
        return LOGGED.contains(message);
    }

    private static JOptionPane showingQuestion() throws InterruptedException
    {
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                // Only the first component of each showing dialog's content pane is looked at; the
                // first match wins, or null comes back after about ten seconds.
                if (window instanceof JDialog && window.isShowing()
                    && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
                    return (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    void purchaseMenuAsksBeforeOpeningTheShopPage() throws Exception
    {
        // invokeLater returns at once, so the test thread is free to look for the question while
        // the click is still handled on the event thread.
        SwingUtilities.invokeLater(() -> Translations.getInstance()
            .findItem(MainPopupMenu.getInstance(FileArchiveManager.getInstance().getCheckBox()), "purchase")
            .doClick());
        JOptionPane question = showingQuestion();
        assertNotNull(question);
        // Setting the value answers the option pane, which lets the purchase handler go on past
        // its question.
        SwingUtilities.invokeAndWait(() -> question.setValue(Integer.valueOf(JOptionPane.YES_OPTION)));
    }

    @Test
    void showLocationHandsTheSelectedTracksFileOn() throws Exception
    {
        File file = new File(home, "located.mp3");
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Forty copies of the 417-byte block, 16680 bytes in all, give the track a non-empty
            // file.
            for (int i = 0; i < 40; i++) {
                out.write(frame);
            }
        }
        TrackEntry track = new TrackEntry(file);
        assertTrue(ArchiveManager.getInstance().addFileToUnsorted(track));
        BasePlaylistView playlist = PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().getTable();
        // Adding, refreshing, selecting and clicking run in one event-thread task, so the popup
        // sees the new row already selected.
        SwingUtilities.invokeAndWait(() -> {
            playlist.addTrack(track);
            playlist.refreshTable();
            int row = playlist.getRowCount() - 1;
            playlist.getSelectionModel().setSelectionInterval(row, row);
            Translations.getInstance().findItem(new PlaylistPopupMenu(playlist), "show_location").doClick();
        });
        // The File concatenates as its path; on failure the second argument prints everything
        // logged.
        assertTrue(waitForLog("Failed opening folder " + file + " in Explorer"), LOGGED.toString());
    }
}
