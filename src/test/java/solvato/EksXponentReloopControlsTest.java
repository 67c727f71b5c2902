package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solvato.MidiTestSupport.edt;
import static solvato.MidiTestSupport.mainWindowWithBothDecksLoaded;
import static solvato.MidiTestSupport.poll;

import com.solvato.midi.reloop.MidiPreferences_Reloop;
import com.solvato.preferences.midi.MidiPreferences;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.List;

import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import solvato.MidiTestSupport.MidiOut;

/**
 * The controls of the devices that share the one-deck HerculesKeyMap besides the Hercules consoles: EKS XP10,
 * M-Audio Xponent and Reloop. Their messages go into the receiver MidiManager creates for the device; what a
 * controller lights is read from a Receiver given in place of the device's MIDI out.
 */
class EksXponentReloopControlsTest {

    @TempDir
    static File dir;
    static PlayerManager players;
    private final MidiOut midiOut = new MidiOut();
    private final List<String> sent = midiOut.sent;

    @BeforeAll
    static void buildMainFrameAndLoadBothDecks() throws Exception {
        players = mainWindowWithBothDecksLoaded(dir, 20);
    }

    @BeforeEach
    void stopBothDecks() throws Exception {
        MidiManager.closed = false;
        SwingUtilities.invokeAndWait(() -> {
            for (int deck = 1; deck <= 2; deck++) {
                SoundPlayer player = players.getPlayer(deck);
                player.getPlayPauseButton().pause();
                player.getSkipButton().setSelected(false);
                player.getCue1Button().setSelected(false);
                player.getCue2Button().setSelected(false);
                player.getFader().resetPitch();
            }
        });
        edt();
    }

    /** sends a message of the device (channel 0) */
    private static void send(Receiver device, int command, int data1, int data2) throws Exception {
        device.send(new ShortMessage(command, 0, data1, data2), -1L);
        edt();
    }

    private static void press(Receiver device, int note) throws Exception { send(device, ShortMessage.NOTE_ON, note, 127); }

    private static void jog(Receiver device, int controller, int value, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            send(device, ShortMessage.CONTROL_CHANGE, controller, value);
        }
    }

    private static ControlParent deck(int deck) { return players.getPlayer(deck).getDeck(); }

    /** chooses the device in the MIDI setup and waits for MidiManager to show its info panel */
    private static ConsoleModePanel choose(Class<?> receiverClass, Class<?> panelClass) throws Exception {
        MidiManager manager = MidiManager.getInstance();
        MidiPreferences.getInstance().setMidiController(receiverClass);
        poll(() -> panelClass.isInstance(manager.getController()));
        return manager.getController();
    }

    /** whether the info panel shows the button of this label selected */
    private static boolean selected(Container panel, String label) {
        for (Component c : panel.getComponents()) {
            if (c instanceof AbstractButton && label.equals(((AbstractButton) c).getText())
                    ? ((AbstractButton) c).isSelected() : c instanceof Container && selected((Container) c, label)) {
                return true;
            }
        }
        return false;
    }

    @Test
    void eksFocusSwitchRoutesTheDeckControlsAndTheJogBendsOrStepsTheFocusedDeck() throws Exception {
        ConsoleModePanel panel = choose(EksXp10Controller.class, PlayerFocusPanel.class);
        MidiActionReceiver eks = new EksXp10Controller(MidiManager.getInstance());
        // the focus button switches between the decks and shows the focused one in the info panel
        press(eks, 1);
        assertTrue(selected(panel, "PLAYER 1"));
        press(eks, 1);
        assertTrue(selected(panel, "PLAYER 2"));
        press(eks, 22);
        assertTrue(players.getPlayer(2).isPlaying());
        assertFalse(players.getPlayer(1).isPlaying());
        // while the deck plays, the jog wheel bends its pitch, and the pitch comes back after the wheel stops
        eks.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 96, 127), -1L);
        assertTrue(deck(2).getPitch() > 100, "" + deck(2).getPitch());
        poll(() -> deck(2).getPitch() == 100);
        // the pitch fader (pitch bend) reaches the focused deck
        send(eks, ShortMessage.PITCH_BEND, 0, 127);
        assertTrue(players.getPlayer(2).getFaderLevel() > 0);
        assertEquals(0.0, players.getPlayer(1).getFaderLevel());
        SwingUtilities.invokeAndWait(() -> players.getRightPlayer().getFader().resetPitch());
        // cue stops the deck at its cue point
        poll(() -> deck(2).getPosition() > 0);
        press(eks, 21);
        assertFalse(players.getPlayer(2).isPlaying());
        assertEquals(deck(2).getCuePosition(), deck(2).getPosition());
        // break / spin up starts the stopped deck and stops the spinning one
        press(eks, 20);
        assertTrue(players.getPlayer(2).isPlaying());
        press(eks, 20);
        assertFalse(players.getPlayer(2).isPlaying());
        // while the deck stands, every 50 jog steps move it one frame
        deck(2).setPosition(1000L);
        jog(eks, 97, 65, 49);
        assertEquals(1000L, deck(2).getPosition());
        jog(eks, 97, 65, 1);
        assertTrue(deck(2).getPosition() > 1000L);
        // search forward runs while the button is held
        long before = deck(2).getPosition();
        press(eks, 13);
        poll(() -> deck(2).getPosition() > before);
        send(eks, ShortMessage.NOTE_ON, 13, 0);
        // loop in, loop out (which switches the loop on), loop on/off
        deck(2).setPosition(2000L);
        press(eks, 16);
        assertEquals(2000L, deck(2).getLoopIn());
        deck(2).setPosition(5000L);
        press(eks, 17);
        assertEquals(5000L, deck(2).getLoopOut());
        assertTrue(deck(2).isLooping());
        press(eks, 18);
        assertFalse(deck(2).isLooping());
    }

    @Test
    void xponentActsOnEveryNoteOnOfItsButtonsAndIgnoresTheNoteOff() throws Exception {
        MidiActionReceiver xponent = new MaudioXponentController(MidiManager.getInstance());
        // the one-deck map gives no deck: the Xponent takes the left one
        deck(1).setPosition(3000L);
        press(xponent, 16);
        assertEquals(3000L, deck(1).getLoopIn());
        // a note off is no Xponent message; a second note on clears the loop in again
        send(xponent, ShortMessage.NOTE_OFF, 16, 0);
        assertTrue(players.getPlayer(1).getCue1Button().isSelected());
        send(xponent, ShortMessage.NOTE_ON, 16, 0);
        assertFalse(players.getPlayer(1).getCue1Button().isSelected());
        // loop out, loop on/off
        deck(1).setPosition(6000L);
        press(xponent, 17);
        assertEquals(6000L, deck(1).getLoopOut());
        press(xponent, 18);
        assertTrue(deck(1).isLooping());
        press(xponent, 18);
        assertFalse(deck(1).isLooping());
        // the pitch fader takes the position from the second data byte; pitch down and up step it
        send(xponent, ShortMessage.PITCH_BEND, 0, 127);
        double top = players.getPlayer(1).getFaderLevel();
        press(xponent, 15);
        assertTrue(players.getPlayer(1).getFaderLevel() < top);
        press(xponent, 11);
        assertEquals(top, players.getPlayer(1).getFaderLevel(), 1e-9);
        SwingUtilities.invokeAndWait(() -> players.getLeftPlayer().getFader().resetPitch());
        // a standing deck: the jog wheel steps it by frames (values below the centre forward)
        deck(1).setPosition(1000L);
        jog(xponent, 96, 0, 1);
        assertTrue(deck(1).getPosition() > 1000L);
        jog(xponent, 96, 127, 1);
        assertEquals(1000L, deck(1).getPosition());
        // a playing deck: the jog wheel bends the pitch, which comes back after the wheel stops; cue stops the deck
        press(xponent, 22);
        xponent.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 96, 127), -1L);
        assertTrue(deck(1).getPitch() > 100, "" + deck(1).getPitch());
        poll(() -> deck(1).getPitch() == 100);
        press(xponent, 21);
        assertFalse(players.getPlayer(1).isPlaying());
        assertFalse(players.getPlayer(2).isPlaying());
    }

    @Test
    void reloopJogStepsFramesOrSeeksByItsJogModeAndTheModeButtonSwitchesTheInfoPanelAndLeds() throws Exception {
        ConsoleModePanel panel = choose(RelooReceiver.class, ReloopJogMode.class);
        String fx = ResourceStore.getInstance().getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='fx']/label");
        MixerSurface leds = new MixerSurface(midiOut, 1);
        MidiActionReceiver reloop = new RelooReceiver(MidiManager.getInstance());
        // the one-deck map gives no deck: the Reloop takes the right one; play and cue light its LEDs, and the jog
        // wheel bends the pitch of the playing deck
        sent.clear();
        press(reloop, 22);
        assertTrue(players.getPlayer(2).isPlaying());
        assertTrue(sent.contains("0/176/3/127"), sent.toString());
        reloop.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 96, 127), -1L);
        // 127 is the slowest turn (one step, as the frame search reads it): the least bend
        assertEquals(100 + MidiConsoleController.pitchBendStep, deck(2).getPitch(), 0.001);
        poll(() -> deck(2).getPitch() == 100);
        sent.clear();
        press(reloop, 21);
        assertFalse(players.getPlayer(2).isPlaying());
        assertTrue(sent.contains("0/176/2/127"), sent.toString());
        // jog mode 0: a standing deck moves a frame a jog step
        deck(2).setPosition(1000L);
        jog(reloop, 96, 65, 1);
        long frame = deck(2).getPosition() - 1000L;
        assertTrue(frame > 0);
        jog(reloop, 96, 65, 1);
        assertEquals(1000L + 2 * frame, deck(2).getPosition());
        // jog mode 1: the jog wheel seeks (by half a percent of the track, 100 ms here)
        SwingUtilities.invokeAndWait(() -> players.getPlayer(2).getProgressBar().seekTo(10.0));
        assertEquals(2000L, deck(2).getPosition());
        MidiPreferences_Reloop.getInstance().setJogMode(-1, 1);
        try {
            jog(reloop, 96, 65, 1);
            assertEquals(2100L, deck(2).getPosition());
        } finally {
            MidiPreferences_Reloop.getInstance().setJogMode(-1, 0);
        }
        // the three-buttons mode button (not in the key map) switches the info panel to FX and lights both mode LEDs
        IndexedAction2 modeButton = (IndexedAction2) leds.getActionMap().get(ActionId.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE);
        MidiStroke pressed = new MidiStroke(new ShortMessage(ShortMessage.NOTE_ON, 0, 0, 127));
        sent.clear();
        SwingUtilities.invokeAndWait(() -> modeButton.actionPerformed(pressed, -1));
        assertEquals(1, MidiConsoleController.threeButtonMode);
        assertTrue(selected(panel, fx));
        assertTrue(sent.containsAll(List.of("0/176/15/127", "0/176/16/127")), sent.toString());
        sent.clear();
        SwingUtilities.invokeAndWait(() -> modeButton.actionPerformed(pressed, -1));
        assertEquals(0, MidiConsoleController.threeButtonMode);
        assertFalse(selected(panel, fx));
        assertTrue(sent.containsAll(List.of("0/176/15/0", "0/176/16/0")), sent.toString());
    }

    @Test
    void reloopMasterVolumeFaderReachesTheWholeKnob() throws Exception {
        IndexedAction2 volume = (IndexedAction2) new MixerSurface(midiOut, 1).getActionMap().get(ActionId.ACTION_MIXER_MASTER_VOLUME);
        MasterVolumeKnob knob = MasterEffectsPanel.getInstance().getVolumePanel().getVolumeKnob();
        SwingUtilities.invokeAndWait(() -> volume.actionPerformed(new MidiStroke(-1, 0, ShortMessage.CONTROL_CHANGE, 7, 0), -1));
        assertEquals(0, knob.getValue());
        // the fader's top is the knob's top (full volume)
        SwingUtilities.invokeAndWait(() -> volume.actionPerformed(new MidiStroke(-1, 0, ShortMessage.CONTROL_CHANGE, 7, 127), -1));
        assertEquals(knob.getMaximum(), knob.getValue());
    }
}
