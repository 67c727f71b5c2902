package com.solvato.midi.denonhc4500;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solvato.MidiTestSupport.edt;
import static solvato.MidiTestSupport.mainWindowWithBothDecksLoaded;
import static solvato.MidiTestSupport.poll;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.List;

import javax.sound.midi.ShortMessage;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import solvato.ActionId;
import solvato.ControlParent;
import solvato.FaderControl;
import solvato.IndexedAction2;
import solvato.MidiActionReceiver;
import solvato.MidiManager;
import solvato.MidiStroke;
import solvato.MidiTestSupport;
import solvato.MidiTestSupport.MidiOut;
import solvato.MixerPanel;
import solvato.MixerRoot;
import solvato.PlayerManager;
import solvato.SoundPlayer;
import solvato.TrackEntry;

/**
 * The controls of the Denon DN-HC4500 (one MIDI channel a deck) go into the receiver that MidiManager creates for
 * it and reach the decks and the mixer; what the controller lights and writes on its display is read from a
 * Receiver given in place of the device's MIDI out (a second controller on that out, as the device stand-in).
 */
class DenonControlsTest {

    /**
     * Static, so one folder serves all tests: the window and the tracks are built once in the
     * BeforeAll method.
     */
    @TempDir
    static File dir;

    static PlayerManager players;
    static MidiActionReceiver denon;

    static final MidiOut midiOut = new MidiOut();

    /** what the controller sends to the device: channel/command/data1/data2 */
    static final List<String> sent = midiOut.sent;

    /**
     * Sets the track's tempo; deck 1 gets 120 and deck 2 gets 125 so the sync test can see deck 2
     * take deck 1's tempo.
     */
    static TrackEntry track(String name, double bpm) throws Exception {
        TrackEntry entry = MidiTestSupport.track(dir, name, 20);
        entry.setBpm(bpm);
        return entry;
    }

    @BeforeAll
    static void buildMainFrameAndTheController() throws Exception {
        players = mainWindowWithBothDecksLoaded(dir, 20);
        // get() waits until the load is done, so every test starts with both tracks loaded.
        players.getLeftPlayer().loadTrack(track("left120.wav", 120.0)).get();
        players.getRightPlayer().loadTrack(track("right125.wav", 125.0)).get();
        denon = new MidiReceiver_DenonHC4500(MidiManager.getInstance());
        // Builds the receiver's own controller now, so the one on midiOut below comes after it, as
        // the comment below needs.
        denon.getActionMap();
        // built after the receiver's own controller (which has no device out), so the display writes to midiOut
        new ActionMap_DenonHC4500(midiOut, 1);
        edt();
    }

    @BeforeEach
    void stopBothDecks() throws Exception {
        // Every test starts with both decks paused, with cue and position at 0.
        SwingUtilities.invokeAndWait(() -> {
            for (SoundPlayer player : new SoundPlayer[] { players.getLeftPlayer(), players.getRightPlayer() }) {
                player.getPlayPauseButton().pause();
                player.getDeck().setCuePosition(0L);
                player.getDeck().setPosition(0L);
            }
        });
        // Lets the pause's GUI work (and its LED messages) run before sent is cleared, so none of
        // it leaks into the next test's checks.
        edt();
        sent.clear();
    }

    private static void send(int command, int deck, int data1, int data2) throws Exception {
        // MIDI channels count from 0, so deck 1 is channel 0 and deck 2 is channel 1.
        denon.send(new ShortMessage(command, deck - 1, data1, data2), System.currentTimeMillis());
        edt();
    }

    private static void press(int deck, int note) throws Exception {
        // Velocity 127 is a full press; a release has to be sent as a separate NOTE_OFF.
        send(ShortMessage.NOTE_ON, deck, note, 127);
    }

    @Test
    void deckOneSearchDirectPlayLoopsCueAndJogWheel() throws Exception {
        SoundPlayer player = players.getLeftPlayer();
        ControlParent deck = player.getDeck();
        // Note 42 starts the deck; the poll waits until it plays before the search is tried.
        press(1, 42);
        poll(player::isPlaying);

        // search forward runs while the key is held
        press(1, 35);
        // The deck must pass 2500 while the key is still down, before the NOTE_OFF.
        poll(() -> deck.getPosition() > 2500);
        send(ShortMessage.NOTE_OFF, 1, 35, 0);
        assertTrue(deck.getPosition() > 2500);
        // direct play goes back to the cue point while the deck plays
        press(1, 36);
        assertTrue(deck.getPosition() < 1500, "" + deck.getPosition());

        // loop in, loop out (switches the loop on); the loop button switches it on again
        press(1, 11);
        assertTrue(deck.getLoopIn() > 0);
        // Lets the deck play on, so loop out lands later than loop in, as the next assert checks.
        Thread.sleep(300);
        press(1, 5);
        assertTrue(deck.getLoopOut() > deck.getLoopIn() && deck.isLooping());
        SwingUtilities.invokeAndWait(() -> player.getSkipButton().clearLoop());
        assertFalse(deck.isLooping());
        press(1, 23);
        assertTrue(deck.isLooping());
        SwingUtilities.invokeAndWait(() -> player.getSkipButton().clearLoop());

        // cue stops the deck at the cue point: the play LED goes out, the cue LED on
        sent.clear();
        press(1, 48);
        poll(() -> !player.isPlaying());
        assertEquals(deck.getCuePosition(), deck.getPosition());
        // 176 is the control change status; on channel 0, controller 75 gets 39 and controller 74
        // gets 38.
        assertTrue(sent.contains("0/176/75/39") && sent.contains("0/176/74/38"), sent.toString());

        // the jog wheel of a stopped deck steps frames forward
        long before = deck.getPosition();
        // Four ticks, so the move of the stopped deck is large enough to show.
        for (int tick = 0; tick < 4; tick++) {
            send(ShortMessage.CONTROL_CHANGE, 1, 53, 127);
        }
        poll(() -> deck.getPosition() > before);
        assertTrue(deck.getPosition() > before, "" + deck.getPosition());
    }

    @Test
    void theJogModeDecidesWhatTheJogWheelOfAPlayingDeckDoes() throws Exception {
        SoundPlayer player = players.getLeftPlayer();
        ControlParent deck = player.getDeck();
        MidiPreferences_DenonHC4500 preferences = MidiPreferences_DenonHC4500.getInstance();
        press(1, 42);
        poll(player::isPlaying);
        // The bar shows percent and lags the deck, so the poll waits until it has caught up with
        // 10000.
        SwingUtilities.invokeAndWait(() -> deck.setPosition(10000L));
        // the search goes on from the position bar (in percent): wait until it shows the half of the track
        poll(() -> player.getProgressBar().getPosition() > 45);
        assertTrue(player.getProgressBar().getPosition() > 45);
        // The finally block puts back jog mode 0, so later tests get the pitch mode even if an
        // assert fails.
        try {
            // search mode: the wheel moves the position on from where the deck is, its LED lights
            preferences.setJogMode(1, 1);
            poll(() -> sent.contains("0/176/74/5"));
            assertTrue(sent.contains("0/176/74/5"), sent.toString());
            for (int tick = 0; tick < 10; tick++) {
                send(ShortMessage.CONTROL_CHANGE, 1, 53, 127);
            }
            // (the search runs in a worker: give it half a second to go wrong)
            for (int wait = 0; wait < 10; wait++) {
                Thread.sleep(50);
                edt();
            }
            assertTrue(deck.getPosition() > 9000, "" + deck.getPosition());

            // pitch mode: the wheel bends the pitch, the LED of the other jog mode lights
            double pitch = deck.getPitch();
            sent.clear();
            preferences.setJogMode(1, 0);
            // This goes straight to the receiver with no edt() after it, so the pitch must already
            // have changed when the call returns.
            denon.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 53, 127), System.currentTimeMillis());
            assertTrue(deck.getPitch() > pitch, "" + deck.getPitch());
            poll(() -> sent.contains("0/176/74/6"));
            assertTrue(sent.contains("0/176/74/6"), sent.toString());
        } finally {
            preferences.setJogMode(1, 0);
        }
    }

    @Test
    void deckTwoPitchFaderButtonsSyncAndEffects() throws Exception {
        SoundPlayer right = players.getRightPlayer();
        // the pitch fader (pitch bend, channel 2) moves the fader; the display shows +8.00
        send(ShortMessage.PITCH_BEND, 2, 0, 100);
        assertEquals(8.0, right.getFader().getDoubleValue(), 0.001);
        assertTrue(sent.contains("1/176/69/1") && sent.contains("1/176/70/8"), sent.toString());
        // Note 7 takes 0.1 off the fader and note 13 gives it back.
        press(2, 7);
        assertEquals(7.9, right.getFader().getDoubleValue(), 0.001);
        press(2, 13);
        assertEquals(8.0, right.getFader().getDoubleValue(), 0.001);

        // sync: deck 2 takes the tempo of deck 1
        press(2, 18);
        // The 0.2 tolerance allows for rounding of the synced tempo.
        assertEquals(players.getLeftPlayer().getTimeDisplay().getBpm(), right.getTimeDisplay().getBpm(), 0.2);
        // Resets the pitch so deck 2's +8 does not carry into later tests.
        SwingUtilities.invokeAndWait(() -> right.getFader().resetPitch());

        // the effect focus keys choose the effect that the effect knob and button work
        MixerPanel mixer = MixerRoot.getInstance().getMixerPanel();
        int cutoff = mixer.getFirstEffect().getValue();
        int flanger = mixer.getEffect().getValue();
        int resonance = mixer.getSecondEffect().getValue();
        boolean cutoffOn = mixer.getFirstEffectToggle().isSelected();

        // Note 45 focuses the first effect; controller 60 with 10 then turns it up by 10.
        press(2, 45);
        send(ShortMessage.CONTROL_CHANGE, 2, 60, 10);
        assertEquals(cutoff + 10, mixer.getFirstEffect().getValue());
        press(2, 43);
        assertEquals(!cutoffOn, mixer.getFirstEffectToggle().isSelected());
        // A second press switches the toggle back, so it ends as it started (checked at the end).
        press(2, 43);

        press(2, 3);
        send(ShortMessage.CONTROL_CHANGE, 2, 60, 100);
        assertEquals(resonance - 10, mixer.getSecondEffect().getValue());
        press(2, 39);
        send(ShortMessage.CONTROL_CHANGE, 2, 60, 10);
        assertEquals(flanger + 10, mixer.getEffect().getValue());
        // Moving the focus to other effects left the first effect and its toggle as they were.
        assertEquals(cutoff + 10, mixer.getFirstEffect().getValue());
        assertEquals(cutoffOn, mixer.getFirstEffectToggle().isSelected());
    }

    @Test
    void inCueSaveModeTheCuePointKeyStoresThePositionThenLoadsItAndTheLedsFollowTheModes() throws Exception {
        SoundPlayer player = players.getLeftPlayer();
        ControlParent deck = player.getDeck();
        SwingUtilities.invokeAndWait(() -> deck.setPosition(5000L));

        // the memo LED follows the cue save mode
        SystemPreferences.getInstance().sp_setCueSaveModeEnabled(1, true);
        poll(() -> sent.contains("0/176/77/21"));
        assertTrue(sent.contains("0/176/77/21"), sent.toString());
        press(1, 22);
        assertEquals(5000L, player.getCurrentTrack().getCuePoint(0));
        assertFalse(SystemPreferences.getInstance().sp_isCueSaveModeEnabled(1));
        poll(() -> sent.contains("0/176/78/21"));
        // the LED of the first function key shows the stored cue point
        assertTrue(sent.contains("0/176/78/21") && sent.contains("0/176/74/17"), sent.toString());

        SwingUtilities.invokeAndWait(() -> deck.setPosition(0L));
        press(1, 22);
        assertEquals(5000L, deck.getPosition());

        // so do the continuous and single LEDs the tracks mode of the deck
        try {
            SystemPreferences.getInstance().sp_setTracksModeOn(1, true);
            poll(() -> sent.contains("0/176/77/4"));
            assertTrue(sent.contains("0/176/77/4") && sent.contains("0/176/78/5"), sent.toString());
        } finally {
            SystemPreferences.getInstance().sp_setTracksModeOn(1, false);
        }
    }

    @Test
    void theDisplayShowsTheTimeWhileTheDeckPlaysTheBpmInsteadOfThePitchAndGoodbyeOnClose() throws Exception {
        SoundPlayer right = players.getRightPlayer();
        press(2, 42);
        // Controller 68 comes last in a time write (see LCD_HCTest), so once it appears, 66 and 67
        // are in sent too.
        poll(() -> sent.stream().anyMatch(m -> m.startsWith("1/176/68/")));
        assertTrue(sent.contains("1/176/66/0") && sent.contains("1/176/67/0"), sent.toString());

        MidiPreferences_DenonHC4500 preferences = MidiPreferences_DenonHC4500.getInstance();
        try {
            preferences.showBPMInDisplay(true);
            sent.clear();
            press(2, 13);
            // 125 BPM at +0.1 %: 125.1
            assertTrue(sent.contains("1/176/70/12") && sent.contains("1/176/71/51"), sent.toString());
            // With the BPM shown, nothing goes to controller 69, which the pitch display writes.
            assertFalse(sent.stream().anyMatch(m -> m.startsWith("1/176/69/")), sent.toString());
        } finally {
            preferences.showBPMInDisplay(false);
            SwingUtilities.invokeAndWait(() -> right.getFader().resetPitch());
        }

        sent.clear();
        // Closing the receiver writes its goodbye text; only the 'G' in the first cell is checked,
        // on both decks' channels.
        denon.close();
        LCD_DIGITS first = LCD_DIGITS.getDigit(1);
        LCD_TEXT g = LCD_TEXT.getCh('G');
        for (int channel = 0; channel < 2; channel++) {
            assertTrue(sent.contains(channel + "/176/" + first.firstController + "/" + g.firstValue), sent.toString());
            assertTrue(sent.contains(channel + "/176/" + first.secondController + "/" + g.secondValue), sent.toString());
        }
    }

    @Test
    void theResonanceKnobMovesByTheRelativeStepsItSends() throws Exception {
        FaderControl resonance = MixerRoot.getInstance().getMixerPanel().getMidKnob();
        IndexedAction2 knob = (IndexedAction2) denon.getActionMap().get(ActionId.ACTION_MIXER_EFFECTS_RESONANCE);
        SwingUtilities.invokeAndWait(() -> resonance.setValue(100));
        // 5 turns the knob up by 5, 125 (128 - 3) down by 3
        SwingUtilities.invokeAndWait(() -> knob.actionPerformed(new MidiStroke(2, 1, ShortMessage.CONTROL_CHANGE, 60, 5), 2));
        assertEquals(105, resonance.getValue());
        SwingUtilities.invokeAndWait(() -> knob.actionPerformed(new MidiStroke(2, 1, ShortMessage.CONTROL_CHANGE, 60, 125), 2));
        assertEquals(102, resonance.getValue());
    }
}
