package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Auto mix switched on with tracks only in the deck playlists, nothing loaded: the left deck loads its first entry
 * and plays it; with nothing loaded on the other deck to fade to, the track plays out, the next entry is loaded
 * and auto mix switches itself off.
 */
class AutoMixFromPlaylistsTest
{
    @TempDir
    static File dir;

    private static TrackEntry track(String name) throws Exception
    {
        // Two-second tracks, so the first entry plays out within the 3-second wait.
        return MidiTestSupport.archivedTrack(dir, name, 2);
    }

    @Test
    void autoMixLoadsAndPlaysTheFirstEntryThenLoadsTheNext() throws Exception
    {
        // Set before the window is built so the archive opens in the temp folder.
        System.setProperty("user.home", dir.getAbsolutePath());
        MidiTestSupport.buildMainWindow();
        SystemPreferences.getInstance().setFadingDuration(0.5);
        SoundPlayer left = PlayerManager.getInstance().getLeftPlayer();
        SoundPlayer right = PlayerManager.getInstance().getRightPlayer();
        TrackEntry first = track("a1.wav");
        TrackEntry second = track("a2.wav");
        SwingUtilities.invokeAndWait(() -> {
            left.playlistPanel.getTable().insertItem(first, 0);
            left.playlistPanel.getTable().insertItem(second, 1);
            // The right playlist has an entry, but its deck stays unloaded, so there is nothing to
            // fade to.
            right.playlistPanel.getTable().insertItem(second, 0);
            FadingPanel.getInstance().getSwitchButton().doClick(0);
        });
        // 500 ms for the left deck to load the first entry and start it.
        Thread.sleep(500);
        assertEquals(first.getPath(), left.getCurrentTrack().getPath());
        assertTrue(left.isPlaying());

        // 2.5 s outlasts the 2-second track; by then the next entry is loaded and auto mix has
        // switched itself off.
        Thread.sleep(2500);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(second.getPath(), left.getCurrentTrack().getPath());
        assertFalse(FadingPanel.getInstance().isSwitchSelected());
    }
}
