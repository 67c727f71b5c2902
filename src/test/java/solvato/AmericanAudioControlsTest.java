package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solvato.MidiTestSupport.edt;
import static solvato.MidiTestSupport.mainWindowWithBothDecksLoaded;
import static solvato.MidiTestSupport.poll;
import static solvato.MidiTestSupport.track;

import com.solvato.midi.americanAudio.dp2.MidiPreferences_AmericanAudio_DP2;
import com.solvato.midi.americanAudio.radius1000.MidiPreferences_AmericanAudio_Radius1000;

import java.io.File;

import javax.sound.midi.ShortMessage;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import solvato.MidiTestSupport.MidiOut;

/**
 * The American Audio DP2 and Radius 1000 (stand-in devices): their buttons, knobs and jog wheels go into the
 * receiver that MidiManager creates for the device and reach the deck and mixer as the controller maps them;
 * what the controller lights is read from a Receiver given in place of the device's MIDI out.
 */
class AmericanAudioControlsTest {

    private static final int NOTE = ShortMessage.NOTE_ON, CC = ShortMessage.CONTROL_CHANGE;

    @TempDir
    static File dir;

    static PlayerManager players;

    @BeforeAll
    static void buildMainFrameAndLoadBothDecks() throws Exception {
        players = mainWindowWithBothDecksLoaded(dir, 10);
    }

    @BeforeEach
    void stopBothDecksAndClearTheirLoops() throws Exception {
        MidiManager.closed = false;
        SwingUtilities.invokeAndWait(() -> {
            for (SoundPlayer player : new SoundPlayer[] { players.getLeftPlayer(), players.getRightPlayer() }) {
                player.getPlayPauseButton().pause();
                player.getCue1Button().clearLoopIn();
                player.getCue2Button().clearLoopOut();
                player.getSkipButton().clearLoop();
                player.getFader().resetPitch();
            }
        });
        edt();
    }

    private static void send(MidiActionReceiver receiver, int command, int data1, int data2) throws Exception {
        send(receiver, command, 0, data1, data2);
    }

    private static void send(MidiActionReceiver receiver, int command, int channel, int data1, int data2)
            throws Exception {
        receiver.send(new ShortMessage(command, channel, data1, data2), -1L);
        edt();
    }

    /** turns the jog wheel of deck 1 by eight ticks */
    private static void jog(MidiActionReceiver receiver, int value) throws Exception {
        for (int i = 0; i < 8; i++) {
            send(receiver, CC, 53, value);
        }
    }

    /** moves a deck as its position bar does (in percent of the track) */
    private static void at(int deck, double percent) throws Exception {
        SwingUtilities.invokeAndWait(() -> players.getPlayer(deck).getProgressBar().seekTo(percent));
    }

    private static ControlParent deck(int deck) {
        return players.getPlayer(deck).getDeck();
    }

    /** the knob LED of deck 1 follows the auto mix switch of the fading panel */
    private static void knobLedFollowsAutoMix(MidiOut out) throws Exception {
        out.sent.clear();
        SwingUtilities.invokeAndWait(() -> FadingPanel.getInstance().getSwitchButton().setSelected(true));
        SwingUtilities.invokeAndWait(() -> FadingPanel.getInstance().getSwitchButton().setSelected(false));
        int on = out.sent.indexOf("0/176/74/30");
        assertTrue(on >= 0 && out.sent.indexOf("0/176/75/30") > on, out.sent.toString());
    }

    /** what the deck 1 buttons do on both devices: search, jog frame search, effect knob, direct play */
    private static void searchJogEffectAndDirectPlay(MidiActionReceiver receiver, int search, int forward,
            int backward, FaderControl effect, int step) throws Exception {
        ControlParent left = deck(1);
        at(1, 50);
        send(receiver, NOTE, search, 127);
        poll(() -> left.getPosition() != 5000L);
        send(receiver, ShortMessage.NOTE_OFF, search, 0);
        long searched = left.getPosition();
        jog(receiver, forward);
        assertTrue(left.getPosition() > searched);
        long ahead = left.getPosition();
        jog(receiver, backward);
        assertTrue(left.getPosition() < ahead);
        int level = effect.getValue();
        send(receiver, CC, 60, 0x3f);
        assertEquals(Math.max(0, level - step), effect.getValue());
        send(receiver, NOTE, 36, 127);
        assertTrue(left.isPlaying());
    }

    @Test
    void dp2LoopBendCueSearchJogEffectAndDirectPlayReachDeckOne() throws Exception {
        MidiActionReceiver dp2 = new AaDp2Controller(MidiManager.getInstance());
        MidiOut out = new MidiOut();
        new AmericanAudioDp2Controller(out, 1);
        ControlParent left = deck(1);
        // loop in, loop out, then the loop button switches the loop on
        left.setPosition(1000L);
        send(dp2, NOTE, 11, 127);
        left.setPosition(3000L);
        send(dp2, NOTE, 5, 127);
        assertEquals(1000L, left.getLoopIn());
        assertEquals(3000L, left.getLoopOut());
        assertFalse(left.isLooping());
        send(dp2, NOTE, 23, 127);
        assertTrue(left.isLooping());
        // pitch bend up bends while held
        SwingUtilities.invokeAndWait(() -> players.getLeftPlayer().getPlayPauseButton().play());
        send(dp2, NOTE, 13, 127);
        poll(() -> left.getPitch() > 100d);
        send(dp2, NOTE, 13, 0);
        assertEquals(100d, left.getPitch(), 0.001);
        // cue stops the deck at the cue point, drops the loop and lights the cue LED
        out.sent.clear();
        send(dp2, NOTE, 48, 127);
        assertFalse(left.isPlaying() || left.isLooping());
        assertEquals(left.getCuePosition(), left.getPosition());
        assertTrue(out.sent.contains("0/176/74/38"), out.sent.toString());
        // search forward, jog, the cutoff knob (slider 1 of the left mixer deck) and direct play
        searchJogEffectAndDirectPlay(dp2, 35, 0x41, 0x3e, MixerRoot.getInstance().getLeftDeck().getSlider1(), 5);
        ParameterizedControl cutoffOn = MixerRoot.getInstance().getLeftDeck().getSecondaryAltToggle();
        boolean wasOn = cutoffOn.isSelected();
        send(dp2, NOTE, 43, 127);
        assertEquals(!wasOn, cutoffOn.isSelected());
        send(dp2, NOTE, 43, 127);

        knobLedFollowsAutoMix(out);
    }

    @Test
    void dp2JogWheelPitchesWhilePlayingAndSeeksInJogModeOne() throws Exception {
        MidiActionReceiver dp2 = new AaDp2Controller(MidiManager.getInstance());
        ControlParent right = deck(2);
        MidiPreferences_AmericanAudio_DP2 preferences = MidiPreferences_AmericanAudio_DP2.getInstance();
        try {
            SwingUtilities.invokeAndWait(() -> players.getRightPlayer().getPlayPauseButton().play());
            dp2.send(new ShortMessage(CC, 1, 53, 0x41), -1L);
            assertTrue(right.getPitch() > 100d);
            // the bend ends by itself
            poll(() -> Math.abs(right.getPitch() - 100d) < 0.001);
            // the slowest turn (one step, 0x7f as the frame search reads it) bends by the least
            dp2.send(new ShortMessage(CC, 1, 53, 0x7f), -1L);
            assertEquals(100d + MidiConsoleController.pitchBendStep, right.getPitch(), 0.001);
            poll(() -> Math.abs(right.getPitch() - 100d) < 0.001);

            stopBothDecksAndClearTheirLoops();
            preferences.setJogMode(2, 1);
            at(2, 20);
            send(dp2, CC, 1, 53, 0x41);
            assertEquals(2050L, right.getPosition(), 10);
            send(dp2, CC, 1, 53, 0x3e);
            assertEquals(2000L, right.getPosition(), 10);
        } finally {
            preferences.setJogMode(2, 0);
        }
    }

    @Test
    void radiusPlayPitchFaderLoopSearchJogEffectAndDirectPlay() throws Exception {
        MidiActionReceiver radius = new Radius1000Controller3(MidiManager.getInstance());
        MidiOut out = new MidiOut();
        new Radius1000Controller(out, 1);
        ControlParent left = deck(1);
        // the play button plays the deck of the player ID (1), its LED follows (on, then pause)
        send(radius, NOTE, 42, 127);
        assertTrue(left.isPlaying() && !deck(2).isPlaying());
        assertTrue(out.sent.contains("0/176/74/39"), out.sent.toString());
        send(radius, NOTE, 42, 127);
        assertFalse(left.isPlaying());
        assertTrue(out.sent.contains("0/176/76/39"), out.sent.toString());
        // the pitch fader sets the fader of that deck
        send(radius, ShortMessage.PITCH_BEND, 0, 127);
        assertTrue(players.getLeftPlayer().getFaderLevel() > 0);
        send(radius, ShortMessage.PITCH_BEND, 0, 0);
        assertTrue(players.getLeftPlayer().getFaderLevel() < 0);
        // on the Radius, loop out also switches the loop on
        left.setPosition(1000L);
        send(radius, NOTE, 11, 127);
        left.setPosition(2000L);
        send(radius, NOTE, 5, 127);
        assertEquals(2000L, left.getLoopOut());
        assertTrue(left.isLooping());
        stopBothDecksAndClearTheirLoops();
        // search backward, jog, the cutoff knob (upper knob, effects mode 0) and direct play
        searchJogEffectAndDirectPlay(radius, 17, 0x7f, 0x01, MixerRoot.getInstance().getLeftDeck().getUpperKnob(), 15);

        knobLedFollowsAutoMix(out);
    }

    @Test
    void radiusModeButtonsChangeWhatTheDeckButtonsDo() throws Exception {
        MidiPreferences_AmericanAudio_Radius1000 preferences = MidiPreferences_AmericanAudio_Radius1000.getInstance();
        Radius1000Controller3 radius = new Radius1000Controller3(MidiManager.getInstance());
        try {
            // track backward on deck 1 (an empty playlist: nothing to load)
            send(radius, NOTE, 41, 127);
            // the player switch (on release) turns the deck buttons to deck 2
            send(radius, NOTE, 47, 127);
            send(radius, NOTE, 47, 0);
            poll(() -> radius.midiMap.getMidiStroke(new MidiStroke(0, NOTE, 42)).value == 2);
            send(radius, NOTE, 42, 127);
            assertTrue(deck(2).isPlaying() && !deck(1).isPlaying());
            send(radius, ShortMessage.PITCH_BEND, 0, 127);
            assertTrue(players.getRightPlayer().getFaderLevel() > 0);
            stopBothDecksAndClearTheirLoops();
            // the pitch button mode switch turns pitch bend up into pitch value up
            send(radius, NOTE, 1, 127);
            poll(() -> radius.midiMap.getMidiStroke(new MidiStroke(0, NOTE, 13)).actionName
                    == ActionId.ACTION_SP_PITCH_VALUE_UP);
            send(radius, NOTE, 13, 127);
            assertTrue(players.getRightPlayer().getFaderLevel() > 0);
            // the sample/cue switch (on release) turns sample slot 1 into hot cue 1
            send(radius, NOTE, 40, 0);
            poll(() -> radius.midiMap.getMidiStroke(new MidiStroke(0, NOTE, 22)).actionName
                    == ActionId.ACTION_SP_LOAD_CUEPOINT_1);
            deck(2).setPosition(3000L);
            players.getRightPlayer().saveCuePoint(0);
            deck(2).setPosition(500L);
            send(radius, NOTE, 22, 127);
            assertEquals(3000L, deck(2).getPosition(), 20);
            // effects mode 1 turns the effect knob of deck 2 to the flanger (lower knob)
            send(radius, NOTE, 39, 127);
            poll(() -> radius.midiMap.getMidiStroke(new MidiStroke(0, CC, 60)).actionName
                    == ActionId.ACTION_MIXER_EFFECTS_FLANGER);
            FaderControl flanger = MixerRoot.getInstance().getMixerPanel().getLowerKnob();
            int level = flanger.getValue();
            send(radius, CC, 60, 0x3f);
            assertEquals(Math.max(0, level - 15), flanger.getValue());
            // track forward reaches deck 2: its empty playlist has no next track, so the deck is emptied
            send(radius, NOTE, 29, 127);
            poll(() -> players.getRightPlayer().getCurrentTrack() == null);
            assertNotNull(players.getLeftPlayer().getCurrentTrack());

        } finally {
            preferences.setPlayerID(1);
            preferences.setPitchButtonMode(0);
            preferences.setSampleCueMode(0);
            preferences.setEffectsMode(0, 2);
            if (players.getRightPlayer().getCurrentTrack() == null) {
                players.getRightPlayer().loadTrack(track(dir, "right2.wav", 10)).get();
            }
        }
    }
}
