package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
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
        System.setProperty("user.home", home.getAbsolutePath());
        ConnectionManager.getInstance().close();
        ArchiveManager.getInstance().reload();
    }

    @Test
    void playedTrackIsRecordedInTheSession() throws Exception
    {
        TrackEntry played = PlayerPlaylistTest.track(home, "played.mp3");
        DatabaseManager history = DatabaseManager.getInstance();

        assertTrue(history.addEntry(new HistoryEntry(played)));

        ArrayList tracks = history.loadTracks(history.getCurrentHistory().getKey(), true, false);
        assertEquals(1, tracks.size());
        assertEquals(played.getPath(), ((Track) tracks.get(0)).getPath());
    }
}
