package freedb;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the FreeDB server (the CDDB database on the internet): a CDDBP server on 127.0.0.1
 * that answers "cddb query" and "cddb read" from the records it is given, kept as freedb keeps them:
 * one xmcd file per disc, named by the disc id, in a folder per category (database/rock/7a0a5b0c).
 * <p>
 * Start: {@code java freedb.CddbServer <port> <database folder>}; point the client at it with
 * -Dfreedb.host=127.0.0.1 -Dfreedb.port=<port>.
 */
public final class CddbServer implements Runnable {
    private final File database;
    private final ServerSocket serverSocket;

    /**
     * @param port the port, 0 for any free one
     * @param database the folder of the records
     */
    public CddbServer(int port, File database) throws IOException {
        this.database = database;
        this.serverSocket = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
    }

    public static void main(String[] args) throws IOException {
        new CddbServer(Integer.parseInt(args[0]), new File(args[1])).run();
    }

    /** Serves in a daemon thread. */
    public CddbServer start() {
        Thread thread = new Thread(this, "CDDB server");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    public void run() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                serve(socket);
            } catch (IOException e) {
                // closed or the client went away: serve the next one
            }
        }
    }

    private void serve(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        send(out, "201 localhost CDDBP server v1.5 ready");
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equalsIgnoreCase("quit")) {
                send(out, "230 localhost Closing connection. Goodbye.");
                return;
            } else if (words.length >= 2 && words[1].equalsIgnoreCase("hello")) {
                send(out, words.length >= 6 ? "200 Hello and welcome " + words[2] + "@" + words[3] : "431 Handshake not successful");
            } else if (words.length >= 3 && words[1].equalsIgnoreCase("query")) {
                query(out, words[2]);
            } else if (words.length >= 4 && words[1].equalsIgnoreCase("read")) {
                read(out, words[2], words[3]);
            } else {
                send(out, "500 Unrecognized command");
            }
        }
    }

    /** The disc id alone picks the records; a disc in several categories gives several matches. */
    private void query(Writer out, String discId) throws IOException {
        List<String> matches = new ArrayList<String>();
        File[] categories = database.listFiles(File::isDirectory);
        if (categories != null) {
            for (File category : categories) {
                File record = new File(category, discId.toLowerCase());
                if (record.isFile()) {
                    matches.add(category.getName() + " " + discId.toLowerCase() + " " + discTitle(record));
                }
            }
        }
        if (matches.isEmpty()) {
            send(out, "202 No match found");
        } else if (matches.size() == 1) {
            send(out, "200 " + matches.get(0));
        } else {
            send(out, "211 Found inexact matches, list follows (until terminating `.')");
            for (String match : matches) {
                send(out, match);
            }
            send(out, ".");
        }
    }

    private void read(Writer out, String category, String discId) throws IOException {
        File record = new File(new File(database, category), discId.toLowerCase());
        if (!record.isFile()) {
            send(out, "401 " + category + " " + discId + " No such CD entry in database");
            return;
        }
        send(out, "210 " + category + " " + discId + " CD database entry follows (until terminating `.')");
        for (String line : Files.readAllLines(record.toPath(), StandardCharsets.UTF_8)) {
            send(out, line);
        }
        send(out, ".");
    }

    private static String discTitle(File record) throws IOException {
        for (String line : Files.readAllLines(record.toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("DTITLE=")) {
                return line.substring("DTITLE=".length());
            }
        }
        return "";
    }

    private static void send(Writer out, String line) throws IOException {
        out.write(line + "\r\n");
        out.flush();
    }
}
