/*
 * Runs the BPM-Studio importer on small data folders that each test writes, then checks the
 * archive groups and tracks it creates. A one-time setup points user.home at a temp folder and
 * reloads the archive, so every test imports into the same archive, and later tests see what
 * earlier ones imported. Each test writes a GROUPS.gps index that names one .grp file and hands
 * the folder to ImportWorker. It then calls doInBackground directly on the test thread and finds
 * the resulting folders through group().
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * BPM-Studio import (the importer itself, behind the licence check of its panel): the groups of a
 * BPM-Studio data folder become archive groups with their tracks.
 */
class ImportWorkerTest
{
    /**
     * Temp folder used as user.home; the BPM-Studio data folders and the mp3 files are created
     * inside it.
     */
    private static File home;

    @BeforeAll
    static void openArchiveInTempFolder() throws Exception
    {
        home = Files.createTempDirectory("bpmstudio").toFile();
        // Set before the connection is closed and the archive reloaded, so the reload runs with
        // the temp folder as home.
        System.setProperty("user.home", home.getAbsolutePath());
        ConnectionManager.getInstance().close();
        ArchiveManager.getInstance().reload();
    }

    private static Folder group(String name)
    {
        // Walks the archive tree breadth first and returns the first folder whose getName2
        // matches, so a shallower group wins over a deeper one of the same name; null when nothing
        // matches.
        for (Enumeration e = ArchiveManager.getInstance().buildTree().breadthFirstEnumeration(); e.hasMoreElements();) {
            Folder folder = (Folder) ((GroupNode) e.nextElement()).getUserObject();
            if (name.equals(folder.getName2())) {
                return folder;
            }
        }
        return null;
    }

    @Test
    void groupsAndTracksOfBpmStudioAreImported() throws Exception
    {
        File data = new File(home, "bpmstudio");
        data.mkdirs();
        File song = PlayerPlaylistTest.mp3(home, "song.mp3");
        File plain = PlayerPlaylistTest.mp3(home, "track.mp3");
        // The index declares one group and two files and names the single group file, house.grp,
        // written in ISO-8859-1 like the group file itself.
        Files.write(new File(data, "GROUPS.gps").toPath(),
                "NumGroups=1\nNumFiles=2\nGroup1=house.grp\n".getBytes(StandardCharsets.ISO_8859_1));
        // the second track's last tags are empty, so its line ends in separators
        Files.write(new File(data, "house.grp").toPath(), ("[House]\n[House.Deep]\nTrack1=" + song.getAbsolutePath()
                + "|x|Deep Artist|Deep Title|comment|album|composer|a|Deep Display|x|124,5|300000\nTrack2="
                + plain.getAbsolutePath() + "|x|Plain Artist|Plain Title|||||\n").getBytes(StandardCharsets.ISO_8859_1));
        ImportWorker worker = new ImportWorker();
        worker.setSourceDir(data);

        // Called directly on the test thread, so the import has finished when the assertions run.
        worker.doInBackground();

        assertEquals(2, worker.getImportedFiles());
        assertNotNull(group("House"));
        // Both Track lines follow the [House.Deep] header, so both are expected under the Deep
        // group and not under House.
        ArrayList files = ArchiveManager.getInstance().getFiles(group("Deep"), false);
        assertEquals(2, files.size());
        Track deep = ArchiveManager.getInstance().getArchiveModel().getFileBySrc(song.getAbsolutePath());
        // a file new to the archive keeps BPM-Studio's values, not its own (empty) tags
        assertEquals("Deep Artist", deep.getArtist());
        // The BPM field 124,5 is written with a decimal comma and must come back as 124.5.
        assertEquals(124.5, deep.getBpm());
    }

    @Test
    void subgroupWhoseNameStartsWithASiblingsNameStaysUnderItsParent() throws Exception
    {
        File data = new File(home, "bpmstudio2");
        data.mkdirs();
        Files.write(new File(data, "GROUPS.gps").toPath(),
                "NumGroups=1\nNumFiles=0\nGroup1=techno.grp\n".getBytes(StandardCharsets.ISO_8859_1));
        // Minimalist starts with the name of its sibling Minimal; the test expects it to be placed
        // under Techno and not under Minimal.
        Files.write(new File(data, "techno.grp").toPath(),
                "[Techno]\n[Techno.Minimal]\n[Techno.Minimalist]\n".getBytes(StandardCharsets.ISO_8859_1));
        ImportWorker worker = new ImportWorker();
        worker.setSourceDir(data);

        worker.doInBackground();

        Folder minimalist = group("Minimalist");
        assertNotNull(minimalist);
        // Compares the parent id of Minimalist with the key of Techno, the header part before the
        // dot.
        assertEquals(group("Techno").getKey(), minimalist.getParentId());
    }
}
