/*
 * Checks the iTunes import against a plist library that the test writes itself: loading it must
 * list the playlists in file order, importing one playlist must create an archive group that holds
 * only that playlist's tracks, and a file without plist content must be refused. The setup moves
 * user.home to a fresh temporary folder and reloads the archive, so the assertions see only what
 * this class adds. The two string helpers build the Tracks and Playlists entries that the loader
 * reads, linked by Track ID.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * iTunes import: a library XML lists its playlists, one of them becomes an archive group with its tracks,
 * and a file that is no library is refused.
 */
class ITunesLibraryTest
{
    private static File home;

    @BeforeAll
    static void openArchiveInTempFolder() throws Exception
    {
        home = Files.createTempDirectory("itunes").toFile();
        // Set before the connection is closed and the archive reloaded, so any path that the
        // reload derives from user.home points into the temporary folder.
        System.setProperty("user.home", home.getAbsolutePath());
        ConnectionManager.getInstance().close();
        ArchiveManager.getInstance().reload();
        // the import adds its groups through the archive panel
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            Translations.init();
            SkinManager.init();
        });
    }

    private static String track(int id, String name, String genre, File file)
    {
        return "<key>" + id + "</key><dict><key>Track ID</key><integer>" + id + "</integer>"
                + "<key>Name</key><string>" + name + "</string><key>Artist</key><string>Some Artist</string>"
                + "<key>Genre</key><string>" + genre + "</string><key>Total Time</key><integer>240000</integer>"
                + "<key>Track Type</key><string>File</string>"
                + "<key>Location</key><string>" + file.toURI().toString().replace("file:/", "file://localhost/") + "</string></dict>";
    }

    /**
     * Builds one Playlists entry; each given id becomes an item dict that points at a Track ID,
     * and with no ids the item array stays empty.
     */
    private static String playlist(int id, String name, int... trackIds)
    {
        StringBuilder sb = new StringBuilder("<dict><key>Name</key><string>" + name + "</string>"
                + "<key>Playlist ID</key><integer>" + id + "</integer><key>Playlist Items</key><array>");
        for (int trackId : trackIds) {
            sb.append("<dict><key>Track ID</key><integer>").append(trackId).append("</integer></dict>");
        }
        return sb.append("</array></dict>").toString();
    }

    @Test
    void libraryListsItsPlaylistsAndOneIsImportedAsAGroup() throws Exception
    {
        File one = PlayerPlaylistTest.track(home, "one.mp3").getFile();
        File two = PlayerPlaylistTest.mp3(home, "two.mp3"); // untagged, new to the archive
        File xml = new File(home, "iTunes Music Library.xml");
        // Playlist 1 ("Library") holds tracks 11 and 12, playlist 2 ("Warm up") holds only track
        // 12, the untagged file two.
        Files.write(xml.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><plist version=\"1.0\"><dict>"
                + "<key>Tracks</key><dict>" + track(11, "One", "House", one) + track(12, "Two", "Techno", two) + "</dict>"
                + "<key>Playlists</key><array>" + playlist(1, "Library", 11, 12) + playlist(2, "Warm up", 12) + "</array>"
                + "</dict></plist>").getBytes(StandardCharsets.UTF_8));
        ITunesLibrary library = ITunesLibrary.getInstance();

        // The raw list is read through casts; the expected names come back in the order the
        // Playlists array gives them.
        assertTrue(library.loadLibrary(xml));
        ArrayList names = new ArrayList();
        for (Object playlist : library.getPlaylists()) {
            names.add(((ITunesPlaylist) playlist).getName());
        }
        assertEquals(java.util.Arrays.asList("Library", "Warm up"), names);

        Vector items = new Vector();
        // Playlist 2 is the only item to import; doInBackground runs directly on the test thread,
        // so the import is complete when it returns.
        items.add(new PlaylistItem(library.getPlaylist(2)));
        new ITunesImportWorker(library, items, null).doInBackground();

        Folder group = null;
        // Walks the whole group tree breadth-first; if no folder is named "Warm up", group stays
        // null.
        for (java.util.Enumeration e = ArchiveManager.getInstance().buildTree().breadthFirstEnumeration(); e.hasMoreElements();) {
            Folder folder = (Folder) ((GroupNode) e.nextElement()).getUserObject();
            if ("Warm up".equals(folder.getName2())) {
                group = folder;
            }
        }
        ArrayList files = ArchiveManager.getInstance().getFiles(group, false);
        // One file only, because the playlist listed only track 12.
        assertEquals(1, files.size());
        Track imported = (Track) files.get(0);
        assertEquals(two.getAbsolutePath(), new File(imported.getPath()).getAbsolutePath());
        // the file has no tags of its own: the archive's genre field (getDisplayTitle) holds the iTunes genre
        assertEquals("Techno", imported.getDisplayTitle());
    }

    @Test
    void fileThatIsNoLibraryIsRefused() throws Exception
    {
        File text = new File(home, "notes.xml");
        Files.write(text.toPath(), "no library".getBytes(StandardCharsets.UTF_8));

        // The text holds no plist at all, so loadLibrary has to return false.
        assertFalse(ITunesLibrary.getInstance().loadLibrary(text));
    }
}
