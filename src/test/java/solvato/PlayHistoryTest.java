/*
 * Points user.home at a fresh temporary folder, closes the open connection and reloads the
 * archive, so this class works on its own archive and history. DatabaseManager.initialize runs
 * before every test. Each test records a track with addEntry and reads it back. One test reads
 * through loadTracks on the current session's key. The other reads through the archive tree's
 * save-as-CSV item, with the file chooser approved separately.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The play history: a played track is recorded in the session of this start, and the session is read back.
 */
class PlayHistoryTest
{
    private static File home;

    @BeforeAll
    static void openArchiveInTempFolder() throws Exception
    {
        home = Files.createTempDirectory("history").toFile();
        // Set first, so the close and reload that follow run with the temporary home in effect.
        System.setProperty("user.home", home.getAbsolutePath());
        ConnectionManager.getInstance().close();
        ArchiveManager.getInstance().reload();
    }

    @BeforeEach
    void newSession()
    {
        DatabaseManager.getInstance().initialize();
    }

    @Test
    void playedTrackIsRecordedInTheSession() throws Exception
    {
        TrackEntry played = PlayerPlaylistTest.track(home, "played.mp3");
        DatabaseManager history = DatabaseManager.getInstance();

        assertTrue(history.addEntry(new HistoryEntry(played)));

        // The current session's key selects its tracks. With one addEntry after a fresh
        // initialize, the list holds exactly one track.
        ArrayList tracks = history.loadTracks(history.getCurrentHistory().getKey(), true, false);
        assertEquals(1, tracks.size());
        assertEquals(played.getPath(), ((Track) tracks.get(0)).getPath());
    }

    /** "Save as CSV" on a session in the archive tree writes each value under its header, as the table shows it. */
    @Test
    void historySavedAsCsvHasEachValueUnderItsHeader() throws Exception
    {
        TrackEntry played = new TrackEntry(PlayerPlaylistTest.taggedMp3(home, "alpha.mp3"));
        assertTrue(ArchiveManager.getInstance().addFileToUnsorted(played));
        DatabaseManager history = DatabaseManager.getInstance();
        assertTrue(history.addEntry(new HistoryEntry(played)));
        File csv = new File(home, "history.csv");
        SwingUtilities.invokeAndWait(() -> {
            Translations.init();
            SkinManager.init();
            MainFrame.getInstance().initialize();
            // the tree shows the sessions only in a licensed edition: the test begins behind that check
            FileArchiveTree tree = AppFrames.getInstance().getGroupTree();
            // The session node is added to the tree root by hand and selected, so the popup menu
            // acts on this session.
            GroupNode session = new GroupNode(history.getCurrentHistory());
            ((GroupNode) tree.getArchiveModel().getRoot()).add(session);
            tree.setSelectionPath(new TreePath(session.getPath()));
            // Lets the popup menu set up its items for the selected node before the save item is
            // clicked.
            tree.getPopupMenu().applyPlaylistState();
        });
        // The chooser is armed to approve with the CSV file before the click that opens it.
        KeymapSetupPageTest.approveWhenShown(SaveFileChooser.create(), csv);
        SwingUtilities.invokeAndWait(() -> ComponentFactory.getInstance()
            .findItem(AppFrames.getInstance().getGroupTree().getPopupMenu(), "play_history_save_as_csv").doClick(0));

        List<String> lines = Files.readAllLines(csv.toPath());
        List<String> headers = Arrays.asList(lines.get(0).split(","));
        // A limit of -1 keeps trailing empty fields, so an empty last column still counts and the
        // value count can be compared with the header count.
        String[] values = lines.get(1).split(",", -1);
        assertEquals(headers.size(), values.length);
        assertEquals("Alpha", values[headers.indexOf("Artist")]);
        assertEquals("One", values[headers.indexOf("Title")]);
        assertEquals("AlbumOne", values[headers.indexOf("Album")]);
    }
}
