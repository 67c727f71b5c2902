/*
 * These tests drive auto mix through the main window's key actions and check the decks and
 * crossfader after real waits. Setup builds the window once, sets a half-second fade and puts two
 * archived tracks into each deck's playlist. Before each test, both decks pause, the crossfader
 * goes to position 0, both decks load their first track and the left deck starts playing. Each
 * test triggers an action, sleeps, flushes the event queue and checks the result. Teardown
 * switches auto mix off, pauses the decks and removes every added entry so later tests start with
 * empty playlists.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Auto mix, with tracks in both decks' playlists and the left deck playing: the next song key crossfades to the
 * other deck at once, and the auto mix switch does it when the playing track comes to its end. The crossfader
 * moves over, the other deck starts and the deck that was faded out stops.
 */
class AutoMixControllerTest
{
    @TempDir
    static File dir;

    static PlayerManager players;
    static TrackEntry leftTrack;
    static TrackEntry leftNext;
    static TrackEntry rightTrack;
    /**
     * All four entries are kept here so teardown can remove them from both playlists.
     */
    static TrackEntry[] added;

    @BeforeAll
    static void buildMainFrame() throws Exception
    {
        // the deck playlists hold tracks of the archive: unless a test before has opened it, it opens here
        System.setProperty("user.home", dir.getAbsolutePath());
        MidiTestSupport.buildMainWindow();
        // The 0.5 fade is far shorter than the sleeps below, so the fade ends before the checks
        // run.
        SystemPreferences.getInstance().setFadingDuration(0.5);
        SystemPreferences.getInstance().setMoveCrossfaderOnAutoMix(false);
        players = PlayerManager.getInstance();
        leftTrack = track("a1.wav");
        TrackEntry left2 = leftNext = track("a2.wav");
        rightTrack = track("b1.wav");
        TrackEntry right2 = track("b2.wav");
        added = new TrackEntry[] { leftTrack, left2, rightTrack, right2 };
        // Playlist tables are Swing components, so the inserts run on the event thread.
        SwingUtilities.invokeAndWait(() -> {
            players.getLeftPlayer().playlistPanel.getTable().insertItem(leftTrack, 0);
            players.getLeftPlayer().playlistPanel.getTable().insertItem(left2, 1);
            players.getRightPlayer().playlistPanel.getTable().insertItem(rightTrack, 0);
            players.getRightPlayer().playlistPanel.getTable().insertItem(right2, 1);
        });
    }

    @AfterAll
    static void removeTheTracksFromThePlaylists() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            // Auto mix is switched off before pausing, so it does not start another track.
            FadingPanel.getInstance().getSwitchButton().setSelected(false);
            players.getLeftPlayer().getDeck().pause();
            players.getRightPlayer().getDeck().pause();
            for (TrackEntry entry : added) {
                players.getLeftPlayer().playlistPanel.getStore().remove(entry);
                players.getRightPlayer().playlistPanel.getStore().remove(entry);
            }
        });
    }

    private static TrackEntry track(String name) throws Exception
    {
        return MidiTestSupport.archivedTrack(dir, name, 3);
    }

    @BeforeEach
    void leftDeckPlaysWithTheCrossfaderOnItsSide() throws Exception
    {
        SoundPlayer left = players.getLeftPlayer();
        SoundPlayer right = players.getRightPlayer();
        left.getDeck().pause();
        right.getDeck().pause();
        // Position 0 puts the crossfader at the left deck; a fade to the right deck leaves it at
        // 200.
        SwingUtilities.invokeAndWait(() -> MixerRoot.getInstance().getCrossfadePanel().getCrossfader().setPosition(0));
        // loadTrack returns a future; get() blocks until loading ends, and TRUE means the track
        // loaded.
        assertEquals(Boolean.TRUE, left.loadTrack(leftTrack).get());
        assertEquals(Boolean.TRUE, right.loadTrack(rightTrack).get());
        SwingUtilities.invokeAndWait(() -> left.getPlayPauseButton().doClick(0));
        assertTrue(left.isPlaying());
        assertFalse(right.isPlaying());
    }

    private static void key(String name) throws Exception
    {
        // Calling the bound action directly with a null event runs the same code as the key press,
        // on the event thread.
        SwingUtilities.invokeAndWait(() -> MainWindow.getInstance().mainPanel.getActionMap().get(name)
            .actionPerformed(null));
    }

    private static void assertFadedToTheRightDeck() throws Exception
    {
        Thread.sleep(500);
        // The empty invokeAndWait returns only after every event queued before it has run.
        SwingUtilities.invokeAndWait(() -> { });
        // the faded-out deck holds the next entry of its playlist
        assertEquals(leftNext.getPath(), players.getLeftPlayer().getCurrentTrack().getPath());
        assertEquals(200, MixerRoot.getInstance().getCrossfadePanel().getCrossfader().getValue());
        // After the fade the right deck plays at full volume and the left deck is stopped and
        // silent.
        assertTrue(players.getRightPlayer().isPlaying());
        assertFalse(players.getLeftPlayer().isPlaying());
        assertEquals(0.0, players.getLeftPlayer().getDeck().getVolume());
        assertEquals(100.0, players.getRightPlayer().getDeck().getVolume());
    }

    @Test
    void nextSongCrossfadesToTheOtherDeckAtOnce() throws Exception
    {
        key("playNextSong");
        Thread.sleep(1500);
        SwingUtilities.invokeAndWait(() -> { });
        assertFadedToTheRightDeck();
    }

    @Test
    void autoMixCrossfadesToTheOtherDeckAtTheEndOfTheTrack() throws Exception
    {
        // The left deck jumps to 2000, late in its track, so the track ends during the sleeps
        // below.
        players.getLeftPlayer().getDeck().setPosition(2000L);
        key("autoMix");
        assertTrue(MixerRoot.getInstance().getCrossfadePanel().getFadingPanel().isSwitchSelected());
        Thread.sleep(300);
        // After 300 ms the crossfader still reads 0, so auto mix waits for the track's end instead
        // of fading at once.
        assertEquals(0, MixerRoot.getInstance().getCrossfadePanel().getCrossfader().getValue());
        Thread.sleep(1700);
        SwingUtilities.invokeAndWait(() -> { });
        assertFadedToTheRightDeck();
        // The second press switches auto mix off again, so it is not left running into the next
        // test.
        key("autoMix");
        assertFalse(MixerRoot.getInstance().getCrossfadePanel().getFadingPanel().isSwitchSelected());
    }
}
