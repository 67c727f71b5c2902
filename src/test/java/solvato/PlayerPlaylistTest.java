/*
 * Runs the deck playlists against an archive opened in a temporary user home. Its helpers write
 * small MP3 files and register them in the archive, and PlayHistoryTest reuses the track and
 * tagged-file helpers. One test edits playlist 1, then refreshes and reloads the archive as a
 * restart and checks that a new playlist object reads the same order. The other test saves
 * playlist 2 as M3U and reads the path back through FileImporter.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The deck playlists on the archive database in a temporary folder: tracks are added, moved and removed,
 * and the playlist of each deck is still there after a restart.
 */
class PlayerPlaylistTest
{
    private static File home;
    private static ArchiveManager archive;

    @BeforeAll
    static void openArchiveInTempFolder() throws Exception
    {
        home = Files.createTempDirectory("playlist").toFile();
        // user.home is set before the connection is closed and the archive reloaded, so both run
        // against the temporary folder.
        System.setProperty("user.home", home.getAbsolutePath());
        archive = ArchiveManager.getInstance();
        ConnectionManager.getInstance().close();
        archive.reload();
    }

    /** A track as a deck playlist receives it: an MP3 of silent frames, known to the archive. */
    static TrackEntry track(File dir, String name) throws Exception
    {
        TrackEntry entry = new TrackEntry(mp3(dir, name));
        // Fails the calling test at once if the archive does not take the file.
        assertTrue(ArchiveManager.getInstance().addFileToUnsorted(entry));
        return entry;
    }

    static File mp3(File dir, String name) throws Exception
    {
        File file = new File(dir, name);
        // The file is 40 copies of one 417-byte block whose first three bytes are set and whose
        // other bytes stay zero.
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < 40; i++) {
                out.write(frame);
            }
        }
        return file;
    }

    /** The MP3 tagged artist "Alpha", title "One", album "AlbumOne". */
    static File taggedMp3(File dir, String name) throws Exception
    {
        File file = mp3(dir, name);
        AudioFile audioFile = AudioFileIO.read(file);
        // Gives a tag even for the untagged file just written. commit then writes the three fields
        // into the file.
        Tag tag = audioFile.getTagOrCreateAndSetDefault();
        tag.setField(FieldKey.ARTIST, "Alpha");
        tag.setField(FieldKey.TITLE, "One");
        tag.setField(FieldKey.ALBUM, "AlbumOne");
        audioFile.commit();
        return file;
    }

    private static ArrayList<String> names(PlayList playList)
    {
        ArrayList<String> names = new ArrayList<String>();
        // Only file names, in playlist order, so the checks compare order and not whole entries.
        for (TrackEntry entry : playList.getTracks()) {
            names.add(entry.getFile().getName());
        }
        return names;
    }

    @Test
    void playlistKeepsItsTracksInOrderAcrossARestart() throws Exception
    {
        PlayerPlaylist deckA = new PlayerPlaylist(1);
        // Cleared first because the playlist is kept in the archive, which all tests of this class
        // share.
        deckA.clear();
        TrackEntry a = track(home, "a.mp3");
        TrackEntry b = track(home, "b.mp3");
        TrackEntry c = track(home, "c.mp3");
        assertTrue(deckA.addEntry(a));
        assertTrue(deckA.addEntry(b));
        assertTrue(deckA.addEntry(c));

        // Moving index 2 to 0 turns a b c into c a b. Inserting d at 1 gives c d a b, and removing
        // a leaves c d b.
        assertTrue(deckA.moveEntry(2, 0));
        assertEquals(java.util.Arrays.asList("c.mp3", "a.mp3", "b.mp3"), names(deckA));
        deckA.insertEntry(track(home, "d.mp3"), 1);
        assertTrue(deckA.remove(a));
        assertEquals(java.util.Arrays.asList("c.mp3", "d.mp3", "b.mp3"), names(deckA));

        // the program's shutdown and a second start
        archive.refresh();
        archive.reload();

        // A new PlayerPlaylist(1) must read its entries back from the archive, and playlist 2 must
        // not have picked up c.
        assertEquals(java.util.Arrays.asList("c.mp3", "d.mp3", "b.mp3"), names(new PlayerPlaylist(1)));
        assertFalse(new PlayerPlaylist(2).contains((Track) c));
    }

    @Test
    void playlistIsSavedAsM3u() throws Exception
    {
        PlayerPlaylist deckB = new PlayerPlaylist(2);
        deckB.clear();
        TrackEntry e = track(home, "e.mp3");
        deckB.addEntry(e);
        File m3u = new File(home, "deck.m3u");

        deckB.save(m3u);

        // readPlaylist yields the paths listed in the M3U, so the saved file must name e by its
        // path.
        assertTrue(new FileImporter().readPlaylist(m3u).contains(e.getPath()));
    }
}
