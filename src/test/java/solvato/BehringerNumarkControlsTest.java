/*
 * Checks that each MIDI message sent into a BCD2000, BCD3000 or Total Control receiver reaches the
 * matching deck, mixer strip or sampler slot. It also reads the LED messages that a controller
 * object built around a MidiOut writes into that out. One main window with both decks loaded is
 * shared by every test and reset before and after each one. Each test instance gets its own
 * MidiOut, and leds() checks and then clears what was sent. Tests that change a preference
 * singleton set it back in a finally block, because the value outlives the test.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solvato.MidiTestSupport.button;
import static solvato.MidiTestSupport.edt;
import static solvato.MidiTestSupport.mainWindowWithBothDecksLoaded;
import static solvato.MidiTestSupport.poll;
import static solvato.MidiTestSupport.track;

import com.solvato.midi.bcd2000.MidiPreferences_BCD2000;
import com.solvato.midi.totalcontrol.MidiPreferences_TotalControl;

import java.io.File;
import java.util.List;

import javax.sound.midi.ShortMessage;
import javax.swing.ActionMap;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import solvato.MidiTestSupport.MidiOut;

/**
 * The Behringer BCD2000/BCD3000 and Numark Total Control controls beyond play: each message goes into the receiver
 * that MidiManager creates for the device and reaches the deck, mixer or sampler as the controller maps it; the LEDs
 * are read from a Receiver given as the controller's MIDI out.
 */
class BehringerNumarkControlsTest {

    @TempDir
    static File dir;

    /**
     * Built once for the class, so every deck, fader and loop setting carries over between tests
     * unless the reset method clears it.
     */
    static PlayerManager players;

    /**
     * JUnit makes a new instance for each test method by default, so each test starts with its own
     * empty out.
     */
    private final MidiOut midiOut = new MidiOut();

    /**
     * The same list object as midiOut.sent, so clearing it here also empties what the out has
     * recorded.
     */
    private final List<String> sent = midiOut.sent;

    @BeforeAll
    static void buildMainFrameAndLoadBothDecks() throws Exception {
        players = mainWindowWithBothDecksLoaded(dir, 3);
    }

    /**
     * Runs on both sides of each test. Later checks need this clean state, for example loop in and
     * out compared to exact positions, or the crossfader reaching 200 from its reset value.
     */
    @BeforeEach
    @AfterEach
    void stopDecksAndResetTheMixer() throws Exception {
        // A static flag, shared with the other MIDI test classes in the same JVM, so it is set
        // back to false each time.
        MidiManager.closed = false;
        SwingUtilities.invokeAndWait(() -> {
            // Both strips are reset because the Total Control test kills an EQ band on the mixer
            // panel, not only on the left deck.
            for (MixerSkinPanel strip : new MixerSkinPanel[] { MixerRoot.getInstance().getLeftDeck(),
                    MixerRoot.getInstance().getMixerPanel() }) {
                strip.resetEq();
                strip.resetEffects();
            }
            MixerRoot.getInstance().getCrossfadePanel().getCrossfader().reset();
            for (SoundPlayer player : new SoundPlayer[] { players.getLeftPlayer(), players.getRightPlayer() }) {
                player.getPlayPauseButton().pause();
                player.getCue1Button().clearLoopIn();
                player.getCue2Button().clearLoopOut();
                player.getSkipButton().setSelected(false);
            }
        });
        edt();
    }

    private static final int NOTE = ShortMessage.NOTE_ON, CC = ShortMessage.CONTROL_CHANGE;

    /**
     * Every message goes on channel 0 and is stamped with the wall-clock time; edt() follows each
     * send before the caller asserts anything.
     */
    private void send(MidiActionReceiver receiver, int command, int data1, int data2) throws Exception {
        receiver.send(new ShortMessage(command, 0, data1, data2), System.currentTimeMillis());
        edt();
    }

    /**
     * Only note-ons with velocity 127 are sent, so controls that act while held (bend, mute,
     * talkover, search) need a separate velocity-0 note-on to release them.
     */
    private void press(MidiActionReceiver receiver, int... notes) throws Exception {
        for (int note : notes) {
            send(receiver, NOTE, note, 127);
        }
    }

    /** the LED messages sent since the last check */
    private void leds(String... messages) {
        // containsAll ignores order and extra messages, so the check passes as long as the listed
        // ones are among the messages sent. Clearing afterwards means the next check sees only new
        // messages.
        assertTrue(sent.containsAll(List.of(messages)), sent.toString());
        sent.clear();
    }

    private void at(int deck, long position) throws Exception {
        SwingUtilities.invokeAndWait(() -> players.getPlayer(deck).getDeck().setPosition(position));
    }

    @Test
    void bcd2000DeckAndMixerControlsAndTheirLeds() throws Exception {
        // The BCD2000Controller instance is not kept; it only has to exist, writing its LED
        // messages into midiOut.
        MidiActionReceiver bcd = new BCD2000Receiver(MidiManager.getInstance());
        new BCD2000Controller(midiOut, 1);
        SoundPlayer player = players.getLeftPlayer();
        ControlParent deck = player.getDeck();
        MixerSkinPanel strip = MixerRoot.getInstance().getLeftDeck();

        // pitch fader, and the pitch bend button bends only while it is held
        send(bcd, CC, 11, 100);
        assertTrue(player.getFaderLevel() > 0);
        double pitch = deck.getPitch();
        // The pitch is taken before the press, and the test polls because the bend grows over time
        // rather than at once.
        press(bcd, 3);
        poll(() -> deck.getPitch() > pitch);
        send(bcd, NOTE, 3, 0);
        poll(() -> Math.abs(deck.getPitch() - pitch) < 0.01);
        // Reset so that the BCD3000 test's later check that the fader level is above zero comes
        // from its own press.
        SwingUtilities.invokeAndWait(() -> player.getFader().resetPitch());

        // the standard EQ order: first knob and kill = low, last = high; deck 1's kill LEDs are 24, 23, 22
        send(bcd, CC, 3, 0);
        send(bcd, CC, 4, 0);
        send(bcd, CC, 5, 0);
        assertTrue(strip.getFaderLow().getValue() == 0 && strip.getFaderMid().getValue() == 0
                && strip.getFaderHigh().getValue() == 0);
        // Cleared so that the following leds() sees only the messages from the three kill presses.
        sent.clear();
        press(bcd, 12, 13, 14);
        assertTrue(strip.getEqLowKill().isSelected() && strip.getEqMidKill().isSelected()
                && strip.getEqHighKill().isSelected());
        leds("0/176/24/127", "0/176/23/127", "0/176/22/127");

        // channel volume, crossfader (its whole range), effect knobs and buttons, mute while held, talkover, monitor
        send(bcd, CC, 0, 0);
        assertEquals(0, deck.getVolume(), 0.01);
        send(bcd, CC, 1, 127);
        // Data value 127, the top of the MIDI range, must give 200, the crossfader's full travel.
        assertEquals(200, MixerRoot.getInstance().getCrossfadePanel().getCrossfader().getValue());
        send(bcd, CC, 13, 90);
        send(bcd, CC, 14, 80);
        assertTrue(strip.getFlangerKnob().getValue() == 90 && strip.getCutoffKnob().getValue() == 80);
        // Each effect button switches only its own effect: 31 leaves cutoff off, and 32 leaves
        // resonance off.
        press(bcd, 31);
        assertTrue(deck.isFlangerOn() && !deck.isCutoffOn());
        press(bcd, 32);
        assertTrue(deck.isCutoffOn() && !deck.isResonanceOn());
        press(bcd, 17);
        assertTrue(deck.isMuted());
        send(bcd, NOTE, 17, 0);
        assertFalse(deck.isMuted());
        TovManualButton talkover = MixerRoot.getInstance().getCrossfadePanel().getMixerSection().getCrossfadeToggle();
        press(bcd, 30);
        assertTrue(talkover.isSelected());
        send(bcd, NOTE, 30, 0);
        assertFalse(talkover.isSelected());
        // These are the LED messages gathered since the kill check, covering the effect, mute and
        // talkover presses.
        leds("0/176/8/127", "0/176/19/127", "0/176/21/127");
        // Monitor is a toggle whose start state is not reset here, so the check compares with the
        // state it had before.
        boolean monitor = strip.getMonitorButton().isSelected();
        press(bcd, 35);
        assertEquals(!monitor, strip.getMonitorButton().isSelected());

        // loop in and out set and start the loop; the cue button stops at the cue point
        at(1, 500);
        press(bcd, 15);
        at(1, 1500);
        sent.clear();
        // Loop in was set at 500 and loop out is set now at 1500; the loop-out press is what
        // starts the loop.
        press(bcd, 5);
        assertTrue(deck.getLoopIn() == 500 && deck.getLoopOut() == 1500 && deck.isLooping());
        leds("0/176/7/127");
        // The loop is switched off first so that playing from 1000 is not held inside the 500–1500
        // loop.
        SwingUtilities.invokeAndWait(() -> {
            deck.disableLoop();
            deck.setCuePosition(1000);
            player.getPlayPauseButton().play();
        });
        press(bcd, 18);
        // The test polls because the stop may arrive after the send; the cue button must leave the
        // deck exactly on the cue point.
        poll(() -> !deck.isPlaying() && deck.getPosition() == 1000);
        leds("0/176/17/127");

        // on a paused deck the jog wheel and the search buttons search frame by frame, both ways
        for (int tick = 0; tick < 10; tick++) {
            // Ten jog ticks of value 70 on the paused deck must move it forward from the cue point
            // at 1000.
            send(bcd, CC, 19, 70);
        }
        assertTrue(deck.getPosition() > 1000);
        long jogged = deck.getPosition();
        // Note 1 searches forward and note 0 searches backward, each only until its velocity-0
        // release.
        press(bcd, 1);
        poll(() -> deck.getPosition() > jogged);
        send(bcd, NOTE, 1, 0);
        long searched = deck.getPosition();
        press(bcd, 0);
        poll(() -> deck.getPosition() < searched);
        send(bcd, NOTE, 0, 0);

        // the sampler button plays its slot
        SlotPanel slots = players.getControlPanel().getSamplePlayer().getSlotPanel();
        File sample = new File(track(dir, "sample.wav", 1).getPath());
        SwingUtilities.invokeAndWait(() -> slots.loadSample(0, sample));
        press(bcd, 16);
        // A slot position above zero shows that slot 0 has started playing its sample.
        poll(() -> FeatureFlags.getSlotPosition(0) > 0);
    }

    @Test
    void bcd3000PreferencesMakeThePitchButtonsStepAndTheFirstEqKnobHigh() throws Exception {
        MidiPreferences_BCD2000 preferences = MidiPreferences_BCD2000.getInstance();
        // Both preferences are singletons that other tests read, so the finally block turns them
        // off again.
        try {
            preferences.setChangePitchBendValue(true);
            preferences.setUseSolvaToEqOrder(true);
            MidiActionReceiver bcd = new BCD3000Receiver(MidiManager.getInstance());
            new Bcd2000Mixer(midiOut, 1);
            SoundPlayer player = players.getLeftPlayer();

            // the pitch button now steps the pitch fader, which stays after the release
            press(bcd, 3);
            send(bcd, NOTE, 3, 0);
            // Unlike the bend on the BCD2000, the step stays in the fader after the release.
            assertTrue(player.getFaderLevel() > 0);
            SwingUtilities.invokeAndWait(() -> player.getFader().resetPitch());

            // first knob and kill = high; the BCD3000 lights deck 1's high kill with 24 in this order
            sent.clear();
            send(bcd, CC, 3, 0);
            press(bcd, 12);
            MixerSkinPanel strip = MixerRoot.getInstance().getLeftDeck();
            assertTrue(strip.getFaderHigh().getValue() == 0 && strip.getEqHighKill().isSelected()
                    && !strip.getEqLowKill().isSelected());
            // In this EQ order, LED 24 is deck 1's high kill rather than its low kill.
            leds("0/176/24/127");
            // the BCD3000 lights deck 1's play with 17
            press(bcd, 19);
            poll(() -> player.isPlaying());
            leds("0/176/17/127");
        } finally {
            preferences.setChangePitchBendValue(false);
            preferences.setUseSolvaToEqOrder(false);
        }
    }

    @Test
    void numarkLoopsCuePauseMonitorEffectsAndFocusWithTheirLeds() throws Exception {
        MidiActionReceiver totalControl = new NumarkTotalControlController(MidiManager.getInstance());
        // Kept, because its action map is wired into the focus-button receiver below.
        TotalControlDevice device = new TotalControlDevice(midiOut, 1);
        ControlParent deck = players.getLeftPlayer().getDeck();

        at(1, 500);
        sent.clear();
        press(totalControl, 58);
        at(1, 1700);
        press(totalControl, 59);
        assertTrue(deck.getLoopIn() == 500 && deck.getLoopOut() == 1700 && deck.isLooping());
        leds("0/144/58/127", "0/144/59/127");
        SwingUtilities.invokeAndWait(deck::disableLoop);

        // pause stops a playing deck and lights the pause LED, and starts a paused one; cue stops at the cue point
        press(totalControl, 62);
        // Note 62 is pressed before the clear, so its LED is not part of the check below.
        sent.clear();
        press(totalControl, 61);
        assertFalse(deck.isPlaying());
        leds("0/144/61/127");
        press(totalControl, 61);
        assertTrue(deck.isPlaying());
        SwingUtilities.invokeAndWait(() -> deck.setCuePosition(300));
        press(totalControl, 60);
        poll(() -> !deck.isPlaying() && deck.getPosition() == 300);
        leds("0/144/60/127");

        // monitor, pitch/time display, the effect buttons of deck 1 and a kill of deck 2
        boolean monitor = MixerRoot.getInstance().getLeftDeck().getMonitorButton().isSelected();
        press(totalControl, 53);
        assertEquals(!monitor, MixerRoot.getInstance().getLeftDeck().getMonitorButton().isSelected());
        // The expected LED value follows the new monitor state: 127 when selected, 0 when not.
        leds("0/144/53/" + (MixerRoot.getInstance().getLeftDeck().getMonitorButton().isSelected() ? 127 : 0));
        // Note 54 selects the waveform panel; 51, 49 and 50 switch on the three effects; 84 kills
        // the mid band on the mixer panel strip.
        press(totalControl, 54, 51, 49, 50, 84);
        assertTrue(players.getLeftPlayer().getWaveformPanel().isSelected());
        assertTrue(deck.isFlangerOn() && deck.isResonanceOn() && deck.isCutoffOn());
        assertTrue(MixerRoot.getInstance().getMixerPanel().getEqMidKill().isSelected());
        leds("0/144/54/127", "0/144/51/127", "0/144/49/127", "0/144/50/127", "0/144/84/127");

        // the focus buttons switch the focus LEDs, which the controller sends itself: read through its own out
        MidiActionReceiver wired = new MidiActionReceiver() {
            {
                midiMap = new TotalControlKeyMap("numark_total_control");
            }

            public ActionMap getActionMap() {
                return device.getActionMap();
            }

            public void close() { }
        };
        press(wired, 79);
        // The two focus buttons exclude each other: lighting one darkens the other, in both
        // directions.
        leds("0/144/79/127", "0/144/63/0");
        press(wired, 63);
        leds("0/144/63/127", "0/144/79/0");
    }

    @Test
    void numarkSetupBoxSwitchesTheCrossfaderOffAndKeepsItsTick() throws Exception {
        // The crossfader action is taken straight from the device's action map, bypassing any
        // receiver.
        IndexedAction2 crossfader = (IndexedAction2) new TotalControlDevice(midiOut, 1).getActionMap()
                .get(ActionId.ACTION_MIXER_CROSSFADER);
        CrossfaderSlider fader = MixerRoot.getInstance().getCrossfadePanel().getCrossfader();
        // A crossfader message with value 0; after the reset, the fader is not at that end.
        MidiStroke moved = new MidiStroke(-1, 0, CC, 10, 0);
        TotalControlPreferencesPanel setup = new TotalControlPreferencesPanel();
        try {
            SwingUtilities.invokeAndWait(() -> {
                setup.init();
                button(setup, "Disable the crossfader").setSelected(true);
                // apply() stores the checkbox state in MidiPreferences_TotalControl, which the
                // action reads.
                setup.apply();
            });
            int before = fader.getValue();
            SwingUtilities.invokeAndWait(() -> crossfader.actionPerformed(moved, 1));
            // An unchanged value shows that the disabled crossfader ignores the message.
            assertEquals(before, fader.getValue());
            // A freshly built panel reads the stored setting back, so its checkbox must show it.
            TotalControlPreferencesPanel shownAgain = new TotalControlPreferencesPanel();
            SwingUtilities.invokeAndWait(shownAgain::init);
            assertTrue(button(shownAgain, "Disable the crossfader").isSelected());
        } finally {
            // Turned back on here even if an assertion fails, so later tests get a working
            // crossfader.
            MidiPreferences_TotalControl.getInstance().setDisableCrossfader(false);
        }
        int before = fader.getValue();
        SwingUtilities.invokeAndWait(() -> crossfader.actionPerformed(moved, 1));
        // The same message moves the fader again once the setting is off.
        assertTrue(fader.getValue() != before);
    }
}
