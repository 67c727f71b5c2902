package com.zeddware.jfreedb;

import com.zeddware.jfreedb.bo.FreedbQueryMatch;
import com.zeddware.jfreedb.bo.FreedbRecord;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for jfreedb's FreedbConnector (jfreedb is served by no registry): a client of the CDDB protocol
 * (CDDBP over TCP: greeting, "cddb hello", "cddb query", "cddb read", "quit").
 * <p>
 * The server is the one the system properties {@code freedb.host} and {@code freedb.port} name; without
 * them it is the host given to the constructor on the CDDBP port 8880. Runs and tests point it at the
 * stand-in server on this machine (freedb.CddbServer).
 */
public class FreedbConnector {
    private final String user;
    private final String host;
    private final String clientName;
    private final String clientVersion;
    private Socket socket;
    private BufferedReader in;
    private Writer out;

    public FreedbConnector(String user, String host, String clientName, String clientVersion) {
        this.user = user;
        this.host = host;
        this.clientName = clientName;
        this.clientVersion = clientVersion;
    }

    /**
     * Opens the connection and says hello.
     * @return true when the server accepted the client
     */
    public boolean connect() throws FreedbException {
        String server = System.getProperty("freedb.host", host);
        int port = Integer.getInteger("freedb.port", 8880);
        try {
            socket = new Socket(server, port);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
            if (!readLine().startsWith("20")) {
                return false;
            }
            return command("cddb hello " + user + " " + socket.getLocalAddress().getHostName() + " " + clientName + " " + clientVersion)
                    .startsWith("200");
        } catch (IOException e) {
            throw new FreedbException("Couldn't connect to " + server + ":" + port, e);
        }
    }

    /**
     * @param discId the CDDB disc id
     * @param trackCount the number of tracks
     * @param trackOffsets the frame offsets of the tracks
     * @param discLengthSeconds the length of the disc in seconds
     * @return the matching discs, or null if there is none
     */
    public List query(String discId, int trackCount, int[] trackOffsets, int discLengthSeconds) throws FreedbException {
        StringBuilder sb = new StringBuilder("cddb query ").append(discId).append(' ').append(trackCount);
        for (int offset : trackOffsets) {
            sb.append(' ').append(offset);
        }
        sb.append(' ').append(discLengthSeconds);
        String reply = command(sb.toString());
        List<FreedbQueryMatch> matches = new ArrayList<FreedbQueryMatch>();
        if (reply.startsWith("200")) {
            matches.add(parseMatch(reply.substring(4)));
        } else if (reply.startsWith("210") || reply.startsWith("211")) {
            for (String line : readBody()) {
                matches.add(parseMatch(line));
            }
        } else if (reply.startsWith("202")) {
            return null;
        } else {
            throw new FreedbException(reply);
        }
        return matches;
    }

    /**
     * @return the database entry of the disc
     */
    public FreedbRecord read(String category, String discId) throws FreedbException {
        String reply = command("cddb read " + category + " " + discId);
        if (!reply.startsWith("210")) {
            throw new FreedbException(reply);
        }
        return new FreedbRecord(readBody());
    }

    public void disconnect() throws FreedbException {
        if (socket == null) {
            return;
        }
        try {
            command("quit");
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                throw new FreedbException("Couldn't close the connection", e);
            }
            socket = null;
        }
    }

    private static FreedbQueryMatch parseMatch(String line) {
        String[] parts = line.split(" ", 3);
        return new FreedbQueryMatch(parts[0], parts[1], parts.length > 2 ? parts[2] : "");
    }

    private String command(String line) throws FreedbException {
        if (socket == null) {
            throw new FreedbException("Not connected");
        }
        try {
            out.write(line + "\r\n");
            out.flush();
        } catch (IOException e) {
            throw new FreedbException("Couldn't send " + line, e);
        }
        return readLine();
    }

    private String readLine() throws FreedbException {
        try {
            String line = in.readLine();
            if (line == null) {
                throw new FreedbException("Connection closed by the server");
            }
            return line;
        } catch (IOException e) {
            throw new FreedbException("Couldn't read the reply", e);
        }
    }

    /** Reads the lines of a reply up to the terminating ".". */
    private List<String> readBody() throws FreedbException {
        List<String> lines = new ArrayList<String>();
        for (String line = readLine(); !line.equals("."); line = readLine()) {
            lines.add(line);
        }
        return lines;
    }
}
