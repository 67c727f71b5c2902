/*
 * These tests check the file archive on one shared ArchiveManager whose folder lies under a
 * temporary user.home. Setup points user.home at the temp folder, closes any open connection and
 * reloads, so the database is built fresh there. The helpers write tagged MP3s, find a stored
 * track by absolute path and add top-level groups. Every test adds to the same archive and keeps
 * its own group names and files, so the tests do not depend on each other's data. A refresh
 * followed by a reload stands for a program shutdown and restart.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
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
 * The file archive on a database in a temporary archive folder: created on first use and reopened, import with
 * tags, the tree with its system groups, search, rating.
 */
class ArchiveManagerTest
{
    /**
     * The temp folder that user.home points to; it holds the archive folder and every MP3 the
     * tests write.
     */
    private static File home;
    private static ArchiveManager archive;

    @BeforeAll
    static void openArchiveInTempFolder() throws Exception
    {
        // user.home must point here before the reload, because the first test expects the database
        // under home/.solvato/filearchive.
        home = Files.createTempDirectory("archive").toFile();
        System.setProperty("user.home", home.getAbsolutePath());
        archive = ArchiveManager.getInstance();
        // another test may have opened the archive already: start again in the temp folder
        ConnectionManager.getInstance().close();
        archive.reload();
    }

    /** An MP3 of a few silent MPEG-1 layer III frames with an ID3 tag written by jaudiotagger. */
    private static File writeMp3(String name, String artist, String title) throws Exception
    {
        File file = new File(home, name);
        // Each frame sets only its four leading bytes and leaves the rest zero; forty copies give
        // jaudiotagger audio it can read before the tag is added.
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x00;
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < 40; i++) {
                out.write(frame);
            }
        }
        // getTagOrCreateAndSetDefault adds a tag if the file has none, and commit writes the
        // artist and title back into the file on disk.
        AudioFile audioFile = AudioFileIO.read(file);
        Tag tag = audioFile.getTagOrCreateAndSetDefault();
        tag.setField(FieldKey.ARTIST, artist);
        tag.setField(FieldKey.TITLE, title);
        audioFile.commit();
        return file;
    }

    /**
     * Paths are compared as absolute files, so a stored relative path still matches. A null result
     * is what the tests use to show a track is absent.
     */
    private static Track findByPath(ArrayList tracks, File file)
    {
        for (Object o : tracks) {
            Track track = (Track) o;
            if (new File(track.getPath()).getAbsoluteFile().equals(file.getAbsoluteFile())) {
                return track;
            }
        }
        return null;
    }

    /**
     * Each call adds a child of the root group; the group's key is read after addSubgroup returns.
     */
    private static Folder newGroup(String name)
    {
        Folder group = new Folder(name);
        // the top level of the tree
        assertTrue(archive.addSubgroup(archive.ensureRootGroup(), group));
        return group;
    }

    @Test
    void databaseIsCreatedInTheArchiveFolderAndReopened() throws Exception
    {
        File folder = new File(home, ".solvato/filearchive");
        assertTrue(new File(folder, "filearchive.properties").exists());
        File file = writeMp3("Reopen.mp3", "Reopen Artist", "Reopen Title");
        Folder unsorted = archive.getUnsortedGroup();
        assertTrue(archive.addFileToUnsorted(new Track(file)));

        // shutdown as at the end of the program, then a second start
        archive.refresh();
        archive.reload();

        // The unsorted Folder fetched before the restart still finds the file, so lookups go by
        // the group, not by a live connection.
        assertNotNull(findByPath(archive.getFiles(unsorted, false), file));
    }

    @Test
    void importedFileKeepsItsTags() throws Exception
    {
        Folder group = newGroup("Import");
        File file = writeMp3("Imported.mp3", "Tag Artist", "Tag Title");

        assertTrue(archive.addFileToGroup(group, new Track(file)));

        Track stored = findByPath(archive.getFiles(group, false), file);
        assertNotNull(stored);
        assertEquals("Tag Artist", stored.getArtist());
        // the archive keeps the title in the track's genre accessor ("title" column)
        assertEquals("Tag Title", stored.getGenre());
    }

    @Test
    void treeHasTheSystemGroupsFirst()
    {
        Folder userGroup = newGroup("Aaa user group");

        GroupNode root = archive.buildTree();

        // Root, then the system groups keyed "1" and "0", then user groups. Other tests also add
        // top-level groups, so index 2 depends on this group sorting before them.
        assertEquals("root", ((Folder) root.getUserObject()).getKey());
        assertEquals("1", ((Folder) ((GroupNode) root.getChildAt(0)).getUserObject()).getKey());
        assertEquals("0", ((Folder) ((GroupNode) root.getChildAt(1)).getUserObject()).getKey());
        assertEquals(userGroup.getKey(), ((Folder) ((GroupNode) root.getChildAt(2)).getUserObject()).getKey());
    }

    @Test
    void searchAddsAResultGroupWithTheTrack() throws Exception
    {
        Folder group = newGroup("Search");
        File file = writeMp3("Findme.mp3", "Unique Searchartist", "Some Title");
        assertTrue(archive.addFileToGroup(group, new Track(file)));
        TagSnapshot query = new TagSnapshot();
        // Only the artist is set, and it is just part of the stored "Unique Searchartist", so a
        // partial artist match must find the track.
        query.artist = "Searchartist";

        Folder result = archive.search(query, false);

        assertNotNull(result);
        // The result group's key starts with "1.", the key prefix under the system group "1" that
        // the tree shows first.
        assertTrue(result.getKey().startsWith("1."));
        assertNotNull(findByPath(archive.getFiles(result, false), file));
    }

    @Test
    void searchWithoutCriteriaAddsNoGroup()
    {
        // A snapshot with no field set gives null and adds no result group.
        assertNull(archive.search(new TagSnapshot(), true));
    }

    @Test
    void exportedArchiveIsImportedBackAfterAReset() throws Exception
    {
        Folder group = newGroup("Export");
        File file = writeMp3("Exported.mp3", "Export Artist", "Export Title");
        assertTrue(archive.addFileToGroup(group, new Track(file)));
        File folder = com.solvato.preferences.SystemPreferences.getInstance().getCurrentFileArchiveDirectory();
        File ufa = new File(home, "archive.ufa");

        // The zip is taken between refresh and reload, so the archive folder is written while the
        // database is shut down.
        archive.refresh();
        assertTrue(archive.zipFiles(folder, ufa));
        archive.reload();
        // clearFiles empties the archive, so the null check proves the later import is what brings
        // the file back.
        archive.clearFiles();
        assertNull(findByPath(archive.getFiles(group, false), file));

        // As with the zip, the unzip overwrites the folder only while the database is shut down,
        // and the reload then opens the restored data.
        archive.refresh();
        assertTrue(archive.unzipFiles(ufa, folder));
        archive.reload();
        assertNotNull(findByPath(archive.getFiles(group, false), file));
    }

    @Test
    void removingAGroupRemovesAllItsSubgroups()
    {
        Folder parent = newGroup("Remove");
        Folder first = new Folder("Remove A");
        Folder second = new Folder("Remove B");
        assertTrue(archive.addSubgroup(parent, first));
        assertTrue(archive.addSubgroup(parent, second));

        archive.deleteGroup(parent);

        // Both children must be gone from the model, not just the parent.
        assertNull(archive.getArchiveModel().getGroupById(first.getKey()));
        assertNull(archive.getArchiveModel().getGroupById(second.getKey()));
    }

    @Test
    void ratingIsStored() throws Exception
    {
        Folder group = newGroup("Rating");
        File file = writeMp3("Rated.mp3", "Rated Artist", "Rated Title");
        Track track = new Track(file);
        assertTrue(archive.addFileToGroup(group, track));

        // The track index is changed on the same Track object that was added. It is then read back
        // through a fresh getFiles, so the value must come from storage.
        track.setTrackIndex(4);
        assertTrue(archive.updateFile(track));

        assertEquals(4, findByPath(archive.getFiles(group, false), file).getTrackIndex().intValue());
    }
}
