/*
 * Exercises the left deck of the main frame through the SoundPlayer that its PlayerManager holds.
 * One setup on the event thread builds the main frame and keeps its PlayerManager. Before each
 * test a fresh 2000 ms, 120 BPM WAV is loaded into the left deck and awaited through its task_done
 * event. Tests act through the deck's buttons, fader, search bar, key actions and playlist table,
 * mostly on the event thread via onEdt, and read results from the deck's ControlParent. Background
 * loads are awaited with load() or polled with waitFor(). After each test the deck is paused and
 * reset, while the right deck, the archive and the preferences carry over between tests.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.preferences.SystemPreferences;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of the two decks, through the SoundPlayers that the main frame's PlayerManager creates:
 * loading a track, play/pause/cue, seek, pitch, loops, BPM sync, the brake, and a missing file.
 */
class SoundPlayerTest {

    @TempDir
    static File dir;

    /**
     * Set on the event thread in buildMainFrame and read by every test; both decks stay alive
     * across tests.
     */
    static PlayerManager players;
    private SoundPlayer left;
    /**
     * The left deck's ControlParent, from which position, pitch, cue and loop state are read.
     */
    private ControlParent channel;
    private TrackEntry track;

    @BeforeAll
    static void buildMainFrame() throws Exception {
        // cue points, loop ranges and the deck playlists go to the archive: unless a test before opened it, here
        System.setProperty("user.home", dir.getAbsolutePath());
        SwingUtilities.invokeAndWait(() -> {
            Translations.init();
            SkinManager.init();
            MainFrame.getInstance().initialize();
            players = MainFrame.getInstance().getModel();
        });
    }

    /** A track of the given length as the archive hands it to a deck (length read from the file). */
    static TrackEntry track(String name, int millis, double bpm) throws Exception {
        // The length is measured from the written WAV rather than taken from millis, so it is what
        // the audio driver reports; the BPM is set on the entry by hand.
        TrackEntry entry = new TrackEntry(ControlParentTest.writeWav(dir, name, millis));
        entry.setLength(AudioDriver.readLength(entry.getPath()));
        entry.setBpm(bpm);
        return entry;
    }

    static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Fills the deck playlist with three archived tracks, as the playlist table shows them. */
    static BasePlaylistView playlist(SoundPlayer player) throws Exception {
        // The store is cleared first, so each call yields exactly a.wav, b.wav and c.wav whatever
        // earlier tests left there.
        BasePlaylistView table = player.getPlaylistPanel().getTable();
        player.getPlaylistPanel().getStore().clear();
        for (String name : new String[] {"a.wav", "b.wav", "c.wav"}) {
            TrackEntry entry = track(name, 2000, 120.0);
            // Each entry goes into the archive before the table; the assert fails the test if the
            // archive refuses it.
            assertTrue(ArchiveManager.getInstance().addFileToUnsorted(entry));
            table.addTrack(entry);
        }
        // The table shows the added rows only after refreshAll, which runs on the event thread.
        onEdt(player.getPlaylistPanel()::refreshAll);
        assertEquals(3, table.getRowCount());
        return table;
    }

    /** Loads the track as the program does and waits until the load task is done; true if it loaded. */
    static boolean load(SoundPlayer player, TrackEntry entry) throws Exception {
        // One-element array so the listener lambda can hand the result back to this thread.
        Object[] loaded = new Object[1];
        CountDownLatch done = new CountDownLatch(1);
        // Only the task_done event carries the outcome; other property events are ignored.
        player.loadTrack(entry, e -> {
            if ("task_done".equals(e.getPropertyName())) {
                loaded[0] = e.getNewValue();
                done.countDown();
            }
        });
        // Fails the test if the load does not finish within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // TRUE.equals makes a null or non-Boolean result count as a failed load.
        return Boolean.TRUE.equals(loaded[0]);
    }

    @BeforeEach
    void loadTrack() throws Exception {
        left = players.getLeftPlayer();
        channel = left.getDeck();
        // Every test starts from this 2000 ms track at 120 BPM.
        track = track("left.wav", 2000, 120.0);
        assertTrue(load(left, track));
    }

    @AfterEach
    void stopDeck() throws Exception {
        // Stops playback so that a test which leaves the deck playing does not shift the next
        // test's position.
        onEdt(() -> left.pauseAndReset(false));
    }

    @Test
    void loadShowsTrackLengthAndTime() throws Exception {
        assertSame(track, left.getCurrentTrack());
        assertSame(track, left.getTimeDisplay().getCurrentItem());
        assertEquals(2000L, channel.getLength());
        // Nothing has played yet, so the remaining time equals the whole 2000 ms.
        assertEquals(2000L, left.getRemainingTime());
        assertEquals(120.0, left.getTimeDisplay().getBpm(), 1e-9);
        // the skin puts the remaining time ("-time") right of the elapsed time ("+time")
        int[][] columns = new int[2][];
        onEdt(() -> {
            columns[0] = paintedColumns(" 00:00:00", "");
            columns[1] = paintedColumns("", "- 00:00:02");
        });
        // The last column of the elapsed text must lie left of the first column of the remaining
        // text.
        assertTrue(columns[0][1] < columns[1][0]);
    }

    /** The first and last pixel column that the time display paints with these times and not without them. */
    private int[] paintedColumns(String elapsed, String remaining) {
        LcdScreen lcd = left.getTimeDisplay();
        BufferedImage[] images = new BufferedImage[2];
        // The first pass paints with the given texts and the second with both empty, so the
        // difference is what those texts add; the second pass leaves both texts empty on the live
        // display.
        for (int i = 0; i < 2; i++) {
            lcd.setElapsedText(i == 0 ? elapsed : "");
            lcd.setRemainingText(i == 0 ? remaining : "");
            // Needs a laid-out display, because BufferedImage rejects a width or height of zero.
            images[i] = new BufferedImage(lcd.getWidth(), lcd.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics g = images[i].getGraphics();
            lcd.paint(g);
            g.dispose();
        }
        // Starts as {MAX_VALUE, -1}, which is returned unchanged when both paintings are
        // identical.
        int[] columns = {Integer.MAX_VALUE, -1};
        for (int x = 0; x < lcd.getWidth(); x++) {
            for (int y = 0; y < lcd.getHeight(); y++) {
                // Each differing pixel widens the span; differences in columns 12 and 40 give {12,
                // 40}.
                if (images[0].getRGB(x, y) != images[1].getRGB(x, y)) {
                    columns[0] = Math.min(columns[0], x);
                    columns[1] = Math.max(columns[1], x);
                }
            }
        }
        return columns;
    }

    @Test
    void displayShowsArtistAndTitleOfTheTags() throws Exception {
        TrackEntry tagged = new TrackEntry(PlayerPlaylistTest.taggedMp3(dir, "tagged.mp3"));
        assertTrue(ArchiveManager.getInstance().addFileToUnsorted(tagged));
        assertTrue(load(left, tagged));
        // Relies on the ticker label being the second child of the time display.
        JLabel ticker = ((ScrollingTickerLabel) left.getTimeDisplay().getComponent(1)).textLabel;
        assertEquals("Alpha - One", ticker.getText());
    }

    @Test
    void playPauseAndCueBackToTheCuePoint() throws Exception {
        onEdt(() -> left.getPlayPauseButton().doClick(0));
        // 300 ms of play should carry the position past 250 ms; after the pause, a 100 ms wait
        // checks that it stands still.
        Thread.sleep(300);
        assertTrue(left.isPlaying());
        onEdt(() -> left.getPlayPauseButton().doClick(0));
        long paused = channel.getPosition();
        assertTrue(paused >= 250, "position " + paused);
        Thread.sleep(100);
        assertEquals(paused, channel.getPosition());

        onEdt(() -> left.getPlayPauseButton().doClick(0));
        // The second play click starts playback again, and the next-track toggle is then expected
        // to stop the deck and put the position back on the cue point.
        onEdt(() -> left.getNextTrackToggle().doClick(0));
        assertFalse(left.isPlaying());
        assertEquals(channel.getCuePosition(), channel.getPosition());
    }

    @Test
    void cueStartPlaysAndJumpsBackToTheCuePoint() throws Exception {
        // Selecting this button while paused starts playback; selecting it again while playing is
        // expected to jump back near the start and keep playing.
        onEdt(() -> left.getBeatSyncButton().setSelected(true));
        Thread.sleep(300);
        assertTrue(left.isPlaying());
        assertTrue(channel.getPosition() >= 250, "position " + channel.getPosition());
        onEdt(() -> left.getBeatSyncButton().setSelected(true));
        assertTrue(left.isPlaying());
        assertTrue(channel.getPosition() < 100, "position " + channel.getPosition());
    }

    @Test
    void clickOnTheSearchBarAndSearchKeySeek() throws Exception {
        BarSearchSlider bar = left.getProgressBar();
        assertTrue(bar.getWidth() > 0);
        onEdt(() -> bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_CLICKED, 0L, 0,
                bar.getWidth() / 2, 5, 1, false, MouseEvent.BUTTON1)));
        assertEquals(1000L, channel.getPosition(), 30);
        PlayerActionMap keys = new PlayerActionMap(1);
        long before = channel.getPosition();
        // The map built with 1 is looked up under names with the p1_ prefix; one search step is
        // expected to move 20 ms.
        onEdt(() -> keys.getActionMap().get("p1_searchForward").actionPerformed(null));
        assertEquals(before + 20L, channel.getPosition(), 10);
        before = channel.getPosition();
        onEdt(() -> keys.getActionMap().get("p1_frameSearchForward").actionPerformed(null));
        // The frame step is getFrameSearchLength() × 1000 / 75 ms in long arithmetic, so a setting
        // of 2 gives 26 ms after truncation; the delta of 2 absorbs this.
        assertEquals(before + SystemPreferences.getInstance().getFrameSearchLength() * 1000L / 75, channel.getPosition(), 2);
    }

    @Test
    void pitchFaderButtonsAndReset() throws Exception {
        onEdt(() -> left.getFader().setValue(4.0));
        // A fader value of 4.0 is expected as pitch 104, that is 100 plus the fader value.
        assertEquals(104.0, channel.getPitch(), 1e-6);
        onEdt(() -> left.getFader().pitchUpFast());
        assertEquals(104.0 + SystemPreferences.getInstance().getPitchMajorIncrement(), channel.getPitch(), 1e-6);
        // Clicking the beat indicator is expected to reset the pitch to 100.
        onEdt(() -> left.getBeatIndicator().doClick(0));
        assertEquals(100.0, channel.getPitch(), 1e-6);
    }

    @Test
    void loopButtonsLoopTheRange() throws Exception {
        onEdt(() -> left.setLoopRange(new long[] {200L, 400L}));
        onEdt(() -> left.getSkipButton().setSelected(true));
        // With a range set, selecting the skip button turns looping on.
        assertTrue(channel.isLooping());
        channel.setPosition(300L);
        onEdt(() -> left.getPlayPauseButton().doClick(0));
        Thread.sleep(400);
        long pos = channel.getPosition();
        // Without the loop, 400 ms of play from 300 ms would reach about 700 ms; inside the loop
        // the position must stay between 200 and 400.
        assertTrue(pos >= 200 && pos < 400, "position " + pos);
        onEdt(() -> left.getSkipButton().setSelected(false));
        // Loop turned off and play clicked again to pause, so the deck is left stopped.
        onEdt(() -> left.getPlayPauseButton().doClick(0));
    }

    @Test
    void trackForwardAndBackLoadTheNextAndPreviousPlaylistEntry() throws Exception {
        BasePlaylistView table = playlist(left);
        assertTrue(load(left, table.getItemAt(1)));
        // while a deck loads, the other deck's load event leaves its playlist's current entry (its track number)
        SoundPlayer right = players.getRightPlayer();
        TrackEntry other = track("right.wav", 2000, 125.0);
        // Event id 13 is fired for the left deck with row 1, then for the right deck with a track
        // not in the left playlist; the left table must keep row 1 as its current entry.
        left.firePlayerEvent(new PlayerEvent(left, 13, table.getItemAt(1)));
        right.firePlayerEvent(new PlayerEvent(right, 13, other));
        assertEquals(1, table.getCurrentIndex());
        // The scroll bar click loads the next row and the level meter click the previous one;
        // loads run in the background, so the test polls.
        onEdt(() -> left.getScrollBar().doClick(0));
        waitFor(() -> table.getItemAt(2).equals(left.getCurrentTrack()));
        onEdt(() -> left.getLevelMeter().doClick(0));
        waitFor(() -> table.getItemAt(1).equals(left.getCurrentTrack()));
    }

    /** The file names of the deck playlist, row by row. */
    static List<String> names(BasePlaylistView table) {
        List<String> names = new ArrayList<String>();
        for (int row = 0; row < table.getRowCount(); row++) {
            names.add(table.getItemAt(row).getFile().getName());
        }
        return names;
    }

    /** Drops the dragged items on the given row of the deck playlist, as the drag and drop system does. */
    static void drop(BasePlaylistView table, Transferable dragged, int row, int action) throws Exception {
        onEdt(() -> {
            // The drop point lies one pixel inside the cell's left edge at half its height, so it
            // falls on the given row.
            Rectangle cell = table.getCellRect(row, 0, true);
            // The event's getTransferable is overridden to return the dragged items directly.
            table.getDropTarget().drop(new DropTargetDropEvent(table.getDropTarget().getDropTargetContext(),
                    new Point(cell.x + 1, cell.y + cell.height / 2), action, DnDConstants.ACTION_COPY_OR_MOVE) {
                @Override
                public Transferable getTransferable() {
                    return dragged;
                }
            });
        });
    }

    /** Drags the rows first to last of the deck playlist onto the given row. */
    static void dragRows(BasePlaylistView table, int first, int last, int row) throws Exception {
        onEdt(() -> table.setRowSelectionInterval(first, last));
        // The rows are selected first because the transferable is built from the table's current
        // selection.
        drop(table, new PlaylistTransferable(table.getSelectedCount(), table.getSelectedItems()), row,
                DnDConstants.ACTION_MOVE);
    }

    @Test
    void archiveTracksDroppedOnAPlaylistRowKeepTheirOrder() throws Exception {
        BasePlaylistView table = playlist(left);
        ArrayList<Track> dragged = new ArrayList<Track>();
        for (String name : new String[] {"d.wav", "e.wav"}) {
            TrackEntry entry = track(name, 2000, 120.0);
            assertTrue(ArchiveManager.getInstance().addFileToUnsorted(entry));
            dragged.add(entry);
        }
        // Two archive tracks dropped on row 1 land before b.wav, in the order they were dragged.
        drop(table, new ArchiveFlavors(dragged), 1, DnDConstants.ACTION_COPY);
        assertEquals(Arrays.asList("a.wav", "d.wav", "e.wav", "b.wav", "c.wav"), names(table));
    }

    @Test
    void playlistRowsDraggedUpOrDownKeepTheirOrder() throws Exception {
        BasePlaylistView table = playlist(left);
        for (String name : new String[] {"d.wav", "e.wav"}) {
            TrackEntry entry = track(name, 2000, 120.0);
            assertTrue(ArchiveManager.getInstance().addFileToUnsorted(entry));
            table.addTrack(entry);
        }
        onEdt(left.getPlaylistPanel()::refreshAll);
        // d and e dragged up onto b, then a and d dragged down onto b
        dragRows(table, 3, 4, 1);
        assertEquals(Arrays.asList("a.wav", "d.wav", "e.wav", "b.wav", "c.wav"), names(table));
        // Then a and d (rows 0 and 1) moved onto row 3, which holds b, also go before b: e, a, d,
        // b, c.
        dragRows(table, 0, 1, 3);
        assertEquals(Arrays.asList("e.wav", "a.wav", "d.wav", "b.wav", "c.wav"), names(table));
    }

    @Test
    void deleteKeyStillRemovesAPlaylistEntryAfterAPressWithNoRowSelected() throws Exception {
        BasePlaylistView table = playlist(left);
        onEdt(() -> {
            // A press and release with nothing selected must not stop the next press from deleting
            // the selected first row.
            table.clearSelection();
            table.getActionMap().get("removeTrack").actionPerformed(null);
            table.getActionMap().get("removeTrackReleased").actionPerformed(null);
            table.setRowSelectionInterval(0, 0);
            table.getActionMap().get("removeTrack").actionPerformed(null);
        });
        assertEquals(Arrays.asList("b.wav", "c.wav"), names(table));
    }

    @Test
    void restoreLastTrackLoadsThePlaylistEntryLoadedBeforeTheRestart() throws Exception {
        BasePlaylistView table = playlist(left);
        // Row 1 is loaded so that restoreLastTrack has a remembered entry to bring back.
        assertTrue(load(left, table.getItemAt(1)));
        // the second start: the playlist read back from the archive, an empty deck
        onEdt(() -> {
            left.getPlaylistPanel().refreshAll();
            // clearTrack empties the deck as on a fresh start; restoreLastTrack should then reload
            // the entry of row 1 in the background.
            left.clearTrack();
            left.restoreLastTrack();
        });
        waitFor(() -> table.getItemAt(1).equals(left.getCurrentTrack()));
    }

    @Test
    void autoNextLoadsAndPlaysTheNextEntryAtTheSongEnd() throws Exception {
        BasePlaylistView table = playlist(left);
        assertTrue(load(left, table.getItemAt(0)));
        onEdt(() -> left.setAutoLoadNext(true));
        try {
            // 1850 ms is 150 ms before the end of the 2000 ms track, so the end comes soon after
            // play.
            channel.setPosition(1850L);
            onEdt(() -> left.getPlayPauseButton().doClick(0));
            waitFor(() -> table.getItemAt(1).equals(left.getCurrentTrack()) && left.isPlaying());
        } finally {
            // Turned off in finally, so later tests on the same deck do not load onward at a
            // track's end.
            onEdt(() -> left.setAutoLoadNext(false));
        }
    }

    @Test
    void cuePointsAndLoopRangesAreSavedInTheArchiveAndRecalled() throws Exception {
        // The cue and loop menus store into the archive, so the loaded track must be in it.
        assertTrue(ArchiveManager.getInstance().addFileToUnsorted(track));
        channel.setPosition(500L);
        // As the asserts below read them, save_cue_point3 is expected at cue index 2 and
        // save_loop_range2 at loop index 1.
        onEdt(() -> CueMenu.forPlayer(left).actionPerformed(new ActionEvent(left, 0, "save_cue_point3")));
        onEdt(() -> left.setLoopRange(new long[] {200L, 400L}));
        LoopRangeMenu loops = new LoopRangeMenu(left);
        onEdt(() -> loops.actionPerformed(new ActionEvent(left, 0, "save_loop_range2")));
        Track stored = null;
        // The stored track is found by equality among all archive files, not by reference.
        for (Object file : ArchiveDatabase.getInstance().getFiles(true, false)) {
            if (track.equals(file)) {
                stored = (Track) file;
            }
        }
        assertNotNull(stored);
        assertEquals(500L, stored.getCuePoint(2));
        assertEquals(200L, stored.getLoopPoint(1)[0]);
        assertEquals(400L, stored.getLoopPoint(1)[1]);

        // The recalled points are copied into the loaded entry, and the position and loop are
        // moved away, so the load commands must set them back.
        track.setCuePoints(stored.getCuePoints());
        track.setLoopPoints(stored.getLoopPoints());
        channel.setPosition(1500L);
        onEdt(() -> left.setLoopRange(new long[] {0L, 100L}));
        onEdt(() -> CueMenu.forPlayer(left).actionPerformed(new ActionEvent(left, 0, "load_cue_point3")));
        // Loading cue point 3 moves both the position and the cue position to 500 ms.
        assertEquals(500L, channel.getPosition());
        assertEquals(500L, channel.getCuePosition());
        onEdt(() -> loops.actionPerformed(new ActionEvent(left, 0, "load_loop_range2")));
        assertEquals(200L, channel.getLoopStart());
        assertEquals(400L, channel.getLoopEnd());
    }

    @Test
    void syncTakesTheTempoOfTheOtherDeck() throws Exception {
        SoundPlayer right = players.getRightPlayer();
        assertTrue(load(right, track("right.wav", 2000, 125.0)));
        // Right fader at 0, so its tempo is its plain 125 BPM.
        onEdt(() -> right.getFader().setValue(0.0));
        onEdt(left::syncTempo);
        // The left deck at 120 BPM must reach 125 BPM: pitch 100 × 125 / 120 ≈ 104.17.
        assertEquals(100.0 * 125.0 / 120.0, channel.getPitch(), 0.01);
        // Pitch reset and right deck cleared so that later tests start from a neutral state.
        onEdt(() -> left.getFader().resetPitch());
        onEdt(right::clearTrack);
    }

    @Test
    void reverseBrakesThePlayingDeckToAPause() throws Exception {
        onEdt(() -> left.getPlayPauseButton().doClick(0));
        // A flip click while playing is expected to brake to a pause and leave the pitch at 100.
        onEdt(() -> left.getFlipButton().doClick(0));
        assertFalse(left.isPlaying());
        assertEquals(100.0, channel.getPitch(), 1e-6);
        onEdt(() -> left.getFlipButton().doClick(0));
    }

    @Test
    void missingFileLeavesTheDeckEmptyWithAMessage() throws Exception {
        SoundPlayer right = players.getRightPlayer();
        // The right deck is cleared first, so the empty-deck asserts can only hold if the failed
        // load leaves it empty.
        onEdt(right::clearTrack);
        // the message is held back only while the activation popup shows (silent mode)
        SystemPreferences.getInstance().setSilentMode(false);
        TrackEntry missing = new TrackEntry(new File(dir, "missing.mp3").getPath());
        // The load runs in a worker, and the error dialog shows while it runs.
        org.jdesktop.swingworker.SwingWorker worker = right.loadTrack(missing);
        // Expected to return the dialog on screen, here the load error.
        JDialog message = MidiTestSupport.shownDialog();
        assertNotNull(message);
        assertEquals(ComponentFactory.getErrorMessages().translate("errors/jdialog[@id='load_file']/title"),
                message.getTitle());
        JDialog shown = message;
        // The dialog is closed before waiting on the worker; get() blocks until the load ends and
        // must give FALSE.
        onEdt(shown::dispose);
        assertEquals(Boolean.FALSE, worker.get());
        assertNull(right.getCurrentTrack());
        assertTrue(right.getDeck().isEmpty());
    }
}
