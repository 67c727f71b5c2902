package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.preferences.SystemPreferences;

import freedb.CddbServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * CD: the disc of the (stand-in) CD drive is looked up at the CDDB server that the settings name (the
 * stand-in server on this machine); the lookup fills in the titles of its tracks, and "Add tracks" puts them
 * in a deck playlist.
 */
class CddbQueryWorkerTest
{
    /**
     * Not static, so each test gets a fresh record folder.
     */
    @TempDir
    File database;

    /** the CD dialog of the left deck's playlist after a lookup of the drive's disc at the stand-in server, which
     *  holds one record of the disc with the given category, disc title and year */
    private CddbLookupDialog lookUp(String category, String discTitle, String year) throws Exception
    {
        LabelPair drive = (LabelPair) AudioDriver.getInstance().getCdDevices().get(0);
        // The artist field of the found disc holds the id that the record is filed under.
        String discId = ((CdDiscFinder) AudioDriver.getInstance().getDiscFinders().get(0)).findDisc(drive.title).artist;
        File folder = new File(database, category);
        folder.mkdirs();
        // One xmcd record per file, at <database>/<category>/<disc id>. The tests look for the
        // three track titles.
        Files.write(new File(folder, discId).toPath(), ("# xmcd\n#\n# Disc length: 642 seconds\n# Revision: 2\n"
                + "# Submitted via: test\nDISCID=" + discId + "\nDTITLE=" + discTitle + "\nDYEAR=" + year + "\n"
                + "DGENRE=Rock\nTTITLE0=First\nTTITLE1=Second\nTTITLE2=Third\nEXTD=\nPLAYORDER=\n")
                .getBytes(StandardCharsets.UTF_8));
        int port;
        // Port 0 lets the system pick a free port. The socket is closed again so the server can
        // bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        CddbServer server = new CddbServer(port, database).start();
        // Set before the dialog is built and the query runs, so the lookup goes to this server.
        System.setProperty("freedb.host", "127.0.0.1");
        System.setProperty("freedb.port", String.valueOf(port));
        CddbLookupDialog[] dialog = new CddbLookupDialog[1];
        MidiTestSupport.buildMainWindow();
        BasePlaylistView deckPlaylist = MainFrame.getInstance().getModel().getLeftPlayer().getPlaylistPanel().getTable();
        SwingUtilities.invokeAndWait(() -> dialog[0] = new CddbLookupDialog(deckPlaylist));

        dialog[0].selectedDevice = drive;
        dialog[0].loadSelectedDisc();
        try {
            // Called directly, so the query runs on this thread and has finished when the call
            // returns. The server is stopped even if the call throws.
            new CddbQueryWorker(dialog[0]).doInBackground();
        } finally {
            server.stop();
        }
        return dialog[0];
    }

    @Test
    void lookupFillsTheTrackTitles() throws Exception
    {
        assertTrue(SystemPreferences.getInstance().isReadFromCDDB());
        CddbLookupDialog dialog = lookUp("rock", "Some Band / Some Album", "1999");

        // Column 1 of the dialog's track table holds the title.
        assertEquals("First", dialog.trackTable.getModel().getValueAt(0, 1));
        assertEquals("Third", dialog.trackTable.getModel().getValueAt(2, 1));
        assertEquals("1999", dialog.yearLabel.getText());

        // "Add tracks": the deck playlist's Title column shows the CDDB titles
        SwingUtilities.invokeAndWait(dialog::addSelectedTracks);
        BasePlaylistView deckPlaylist = MainFrame.getInstance().getModel().getLeftPlayer().getPlaylistPanel().getTable();
        // Column 3 of the deck playlist is Title, and it shows the CDDB titles.
        assertEquals("First", deckPlaylist.getModel().getValueAt(0, 3));
        assertEquals("Third", deckPlaylist.getModel().getValueAt(2, 3));
    }

    @Test
    void lookupOfADiscTitleWithoutArtistShowsTheDisc() throws Exception
    {
        // A disc title without " / " is shown whole as the disc title.
        CddbLookupDialog dialog = lookUp("misc", "Greatest Hits", "2001");

        assertEquals("Greatest Hits", dialog.titleLabel.getText());
        assertEquals("First", dialog.trackTable.getModel().getValueAt(0, 1));
    }
}
