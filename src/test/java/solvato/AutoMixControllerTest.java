package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Auto mix: with tracks in both decks' playlists, the next song key starts the crossfade to the other deck at
 * once; the crossfader moves over, the other deck plays, and the deck that was faded out gets its next track.
 */
class AutoMixControllerTest
{
    @TempDir
    static File dir;

    @BeforeAll
    static void buildMainFrame() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            Translations.init();
            SkinManager.init();
            MainFrame.getInstance().initialize();
        });
    }

    private static TrackEntry track(String name) throws Exception
    {
        TrackEntry entry = new TrackEntry(ControlParentTest.writeWav(dir, name, 3000));
        entry.setLength(AudioDriver.readLength(entry.getPath()));
        return entry;
    }

    @Test
    void nextSongCrossfadesToTheOtherDeckAndLoadsTheNextTrack() throws Exception
    {
        SystemPreferences.getInstance().setFadingDuration(0.5);
        SystemPreferences.getInstance().setMoveCrossfaderOnAutoMix(false);
        PlayerManager players = PlayerManager.getInstance();
        SoundPlayer left = players.getLeftPlayer();
        SoundPlayer right = players.getRightPlayer();
        TrackEntry a1 = track("a1.wav");
        TrackEntry a2 = track("a2.wav");
        TrackEntry b1 = track("b1.wav");
        TrackEntry b2 = track("b2.wav");
        SwingUtilities.invokeAndWait(() -> {
            left.playlistPanel.getTable().addTrack(a1);
            left.playlistPanel.getTable().addTrack(a2);
            right.playlistPanel.getTable().addTrack(b1);
            right.playlistPanel.getTable().addTrack(b2);
            MixerRoot.getInstance().getCrossfadePanel().getCrossfader().setPosition(0);
        });
        assertEquals(Boolean.TRUE, left.loadTrack(a1).get());
        assertEquals(Boolean.TRUE, right.loadTrack(b1).get());
        SwingUtilities.invokeAndWait(() -> left.getPlayPauseButton().doClick(0));
        assertTrue(left.isPlaying());
        assertFalse(right.isPlaying());

        SwingUtilities.invokeAndWait(() -> MainWindow.getInstance().mainPanel.getActionMap().get("playNextSong")
            .actionPerformed(null));
        Thread.sleep(1500);
        SwingUtilities.invokeAndWait(() -> { });

        CrossfaderSlider crossfader = MixerRoot.getInstance().getCrossfadePanel().getCrossfader();
        assertEquals(200, crossfader.getValue());
        assertTrue(right.isPlaying());
        assertEquals(0.0, left.getDeck().getVolume());
        assertEquals(100.0, right.getDeck().getVolume());
        assertSame(a2, left.getCurrentTrack());
    }
}
