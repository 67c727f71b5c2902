package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solvato.MidiTestSupport.edt;
import static solvato.MidiTestSupport.mainWindowWithBothDecksLoaded;
import static solvato.MidiTestSupport.poll;
import static solvato.MidiTestSupport.track;

import com.solvato.midi.herculesdjconsole.MidiPreferences_HerculesConsole;
import com.solvato.preferences.midi.MidiPreferences;

import java.io.File;
import java.util.List;

import javax.sound.midi.ShortMessage;
import javax.swing.ActionMap;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import solvato.MidiTestSupport.MidiOut;

/**
 * The Hercules consoles beyond play and pitch fader (MidiControllersTest): their messages go into the receivers
 * that MidiManager creates, the LEDs are read from a Receiver given as the controller's MIDI out. Their key map
 * (HerculesKeyMap) names no deck (-1): its buttons reach the deck that the controller resolves -1 to, the right one.
 */
class HerculesControlsTest {

    @TempDir
    static File dir;

    static PlayerManager players;

    /**
     * Records what the controllers send as "channel/status/data1/data2"; the channel is zero-based
     * and 176 is the control-change status (0xB0).
     */
    private final MidiOut midiOut = new MidiOut();

    private final List<String> sent = midiOut.sent;

    static void send(MidiActionReceiver receiver, int command, int data1, int data2) throws Exception {
        // Always MIDI channel 0; a timestamp of -1 means none.
        receiver.send(new ShortMessage(command, 0, data1, data2), -1L);
        edt();
    }

    static MidiStroke stroke(int data2) {
        // Deck -1 follows the key map, which names no deck; data2 127 is a press, 0 a release.
        return new MidiStroke(-1, 0, ShortMessage.NOTE_ON, 0, data2);
    }

    @BeforeAll
    static void buildMainFrameAndLoadBothDecks() throws Exception {
        players = mainWindowWithBothDecksLoaded(dir, 10);
    }

    @BeforeEach
    void stopTheRightDeckInPlayerMode() throws Exception {
        // Every test starts with the right deck stopped and in console mode 0, player mode.
        SwingUtilities.invokeAndWait(() -> players.getRightPlayer().getPlayPauseButton().pause());
        MidiConsoleController.setConsoleMode(0);
    }

    @Test
    void mk2SearchJogCueAndLeds() throws Exception {
        MidiActionReceiver mk2 = new HerculesConsoleMk2Receiver(MidiManager.getInstance());
        // Created for its side effect: midiOut becomes the controller's MIDI out, from which the
        // LED messages are read.
        new HerculesConsoleController(midiOut, 1);
        SoundPlayer right = players.getRightPlayer();
        ControlParent deck = right.getDeck();

        // search forward / backward on the stopped deck: frame search while the button is held
        long start = deck.getPosition();
        // The search runs only while the button is held (127), so the position is polled before
        // the release (0).
        send(mk2, ShortMessage.NOTE_ON, 13, 127);
        poll(() -> deck.getPosition() > start);
        send(mk2, ShortMessage.NOTE_ON, 13, 0);
        long searched = deck.getPosition();
        send(mk2, ShortMessage.NOTE_ON, 12, 127);
        poll(() -> deck.getPosition() < searched);
        send(mk2, ShortMessage.NOTE_ON, 12, 0);

        // the jog wheel: one frame on the stopped deck, a pitch bend that springs back on the playing one
        long jogged = deck.getPosition();
        send(mk2, ShortMessage.CONTROL_CHANGE, 96, 40);
        assertTrue(deck.getPosition() > jogged);
        SwingUtilities.invokeAndWait(() -> right.getPlayPauseButton().play());
        // Sent without send() and its edt() call, so the pitch is read before it springs back to
        // 100.
        mk2.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 97, 1), -1L);
        assertTrue(deck.getPitch() > 100, "pitch " + deck.getPitch());
        poll(() -> deck.getPitch() == 100);

        // cue stops the playing deck at its cue point and lights the cue LED of the right deck
        sent.clear();
        send(mk2, ShortMessage.NOTE_ON, 21, 127);
        assertFalse(right.isPlaying());
        assertEquals(deck.getCuePosition(), deck.getPosition());
        // Controller 2 on channel index 0 set to 127: the cue LED of the right deck.
        assertTrue(sent.contains("0/176/2/127"), sent.toString());

        // the mute of the right mixer channel lights its LED (MIDI channel 2, controller 15) and puts it out
        MuteButton mute = MixerRoot.getInstance().getMixerPanel().getDeckIndex();
        sent.clear();
        SwingUtilities.invokeAndWait(() -> mute.doClick(0));
        assertTrue(right.getDeck().isMuted());
        SwingUtilities.invokeAndWait(() -> mute.doClick(0));
        assertFalse(right.getDeck().isMuted());
        // Exactly two messages, on and then off; any further LED message fails the test.
        assertEquals(List.of("1/176/15/127", "1/176/15/0"), sent);
    }

    @Test
    void djControlMp3SampleSlotPlaysItsSample() throws Exception {
        SamplePlayerPanel sampler = PlayerManager.getInstance().getControlPanel().getSamplePlayer();
        PreferenceShortcutButton[] pads = sampler.getSlotPanel().getSlotButtons();
        File sample = new File(track(dir, "sample.wav", 2).getPath());
        SwingUtilities.invokeAndWait(() -> {
            // Slot index 2 is the third pad, the one the slot3 keys and pads[2] refer to.
            sampler.getSlotPanel().loadSample(2, sample);
            // the pad keys are bound with licence feature 19 only: the test begins behind the check
            PlayerActionMap keys = new PlayerActionMap(1);
            keys.registerSampleSlotActions();
            ActionMap main = MainWindow.getInstance().mainPanel.getActionMap();
            for (String key : new String[] {"sampleplayer.slot3_on", "sampleplayer.slot3_off"})
                main.put(key, keys.getActionMap().get(key));
        });
        MidiActionReceiver mp3 = new HerculesControlDjMp3Controller(MidiManager.getInstance());
        send(mp3, ShortMessage.NOTE_ON, 5, 127);
        send(mp3, ShortMessage.NOTE_ON, 5, 0);
        poll(() -> pads[2].isSelected());
    }

    @Test
    void consoleModeAndEqFxSwitchesReachTheInfoPanel() throws Exception {
        MidiManager manager = MidiManager.getInstance();
        MidiPreferences preferences = MidiPreferences.getInstance();
        MidiPreferences_HerculesConsole console = MidiPreferences_HerculesConsole.getInstance();
        // The configured controller is kept and restored in finally, so later tests see the same
        // setup; an empty string means none and is restored as null.
        String before = preferences.getMidiConfiguration();
        try {
            preferences.setMidiController(HerculesControlReceiver.class);
            // The controller switch is not seen at once, so it is polled for.
            poll(() -> manager.getController() instanceof EqFxConsolePanel);
            EqFxConsolePanel panel = (EqFxConsolePanel) manager.getController();
            MidiActionReceiver e2 = new HerculesControlReceiver(manager);
            SoundPlayer right = players.getRightPlayer();
            BasePlaylistView playlist = right.getPlaylistPanel().getTable();
            TrackEntry entry = track(dir, "listed.wav", 10);
            ArchiveManager.getInstance().addFileToUnsorted(entry);
            SwingUtilities.invokeAndWait(() -> {
                playlist.addTrack(entry);
                playlist.refreshTable();
                playlist.clearSelection();
            });
            assertTrue(playlist.getRowCount() > 0);

            // playlist mode on the panel: the jog wheel moves the playlist selection, not the deck
            SwingUtilities.invokeAndWait(panel::selectConsoleModePlaylist);
            // Mode 2 is playlist mode, 0 is player mode.
            assertEquals(2, console.getMidiMode());
            long position = right.getDeck().getPosition();
            for (int message = 0; message < 6; message++) {
                send(e2, ShortMessage.CONTROL_CHANGE, 96, 40);
            }
            assertEquals(0, playlist.getSelectedRow());
            assertEquals(position, right.getDeck().getPosition());

            // the console mode button cycles on to player mode: the jog reaches the deck again
            ((IndexedAction2) e2.getActionMap().get(ActionId.ACTION_MIDI_CHANGE_CONSOLE_MODE))
                    .actionPerformed(stroke(127), -1);
            poll(() -> console.getMidiMode() == 0);
            send(e2, ShortMessage.CONTROL_CHANGE, 96, 40);
            assertTrue(right.getDeck().getPosition() > position);

            // the EQ/FX button switches the panel to FX and lights both mode LEDs; pressed again, back to EQ
            IndexedAction2 eqFx = (IndexedAction2) new HerculesConsoleController(midiOut, 1).getActionMap()
                    .get(ActionId.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE);
            // Start in EQ mode, so that the first press switches to FX.
            SwingUtilities.invokeAndWait(panel::selectEqMode);
            sent.clear();
            eqFx.actionPerformed(stroke(127), -1);
            assertFalse(console.isEqMode());
            assertTrue(sent.contains("0/176/15/127") && sent.contains("0/176/16/127"), sent.toString());
            // A release (0) does not toggle; only a press does.
            eqFx.actionPerformed(stroke(0), -1);
            assertFalse(console.isEqMode());
            eqFx.actionPerformed(stroke(127), -1);
            assertTrue(console.isEqMode());
            // Back in EQ, both mode LEDs are sent 0.
            assertTrue(sent.contains("0/176/15/0") && sent.contains("0/176/16/0"), sent.toString());
        } finally {
            preferences.setMidiController(before.length() == 0 ? null : Class.forName(before));
        }
    }

    @Test
    void rmxCueLoopAndJogReachTheMixerChannelAndSearchTheDeck() throws Exception {
        MidiActionReceiver rmx = new MidiReceiver(MidiManager.getInstance());
        MixerSkinPanel channel = MixerRoot.getInstance().getMixerPanel();

        // on the first button layer the cue button switches the channel's auto cue, loop its repeat
        boolean autoCue = channel.getAutoCueButton().isSelected();
        boolean repeat = channel.getRepeatButton().isSelected();
        send(rmx, ShortMessage.NOTE_ON, 21, 127);
        send(rmx, ShortMessage.NOTE_ON, 21, 0);
        // Press and release switch auto cue once.
        assertEquals(!autoCue, channel.getAutoCueButton().isSelected());
        send(rmx, ShortMessage.NOTE_ON, 18, 127);
        assertEquals(!repeat, channel.getRepeatButton().isSelected());
        // Loop toggles repeat and leaves auto cue as it was.
        assertEquals(!autoCue, channel.getAutoCueButton().isSelected());

        // the jog wheel moves the channel's volume fader
        int volume = channel.getGainPanel().getValue();
        // Controller 97 at 127 lowers the fader by 5, and controller 96 at 1 raises it by 5, back
        // to the start.
        send(rmx, ShortMessage.CONTROL_CHANGE, 97, 127);
        assertEquals(volume - 5, channel.getGainPanel().getValue());
        send(rmx, ShortMessage.CONTROL_CHANGE, 96, 1);
        assertEquals(volume, channel.getGainPanel().getValue());

        // search forward / backward: a frame search of the focused deck while the button is held
        ControlParent deck = new MixerController(midiOut, 1).getFocusedSoundPlayerPanel().getDeck();
        long start = deck.getPosition();
        send(rmx, ShortMessage.NOTE_ON, 13, 127);
        poll(() -> deck.getPosition() > start);
        send(rmx, ShortMessage.NOTE_ON, 13, 0);
        long searched = deck.getPosition();
        send(rmx, ShortMessage.NOTE_ON, 12, 127);
        poll(() -> deck.getPosition() < searched);
        send(rmx, ShortMessage.NOTE_ON, 12, 0);
    }
}
