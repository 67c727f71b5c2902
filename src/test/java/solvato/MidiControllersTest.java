package solvato;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solvato.MidiTestSupport.edt;
import static solvato.MidiTestSupport.mainWindowWithBothDecksLoaded;

import com.solvato.midi.denonhc4500.ActionMap_DenonHC4500;
import com.solvato.midi.denonhc4500.LCD_DIGITS;
import com.solvato.midi.denonhc4500.LCD_TEXT;
import com.solvato.preferences.midi.MidiPreferences;

import java.io.File;
import java.util.List;

import javax.sound.midi.ShortMessage;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import solvato.MidiTestSupport.MidiOut;

/**
 * The MIDI controllers (the per-family tests go on to each device's controls). The devices are stand-ins:
 * their button messages go into the receiver that MidiManager creates for the device, and what a controller
 * lights is read from a Receiver given in place of the device's MIDI out. A button reaches the deck that its
 * key map names, and the play LED follows the deck.
 */
class MidiControllersTest {

    @TempDir
    static File dir;

    static PlayerManager players;

    private final MidiOut midiOut = new MidiOut();

    /** what the controller sends to the device: channel/command/data1/data2 */
    private final List<String> sent = midiOut.sent;

    static TrackEntry track(String name, String artist) throws Exception {
        TrackEntry entry = MidiTestSupport.track(dir, name, 3);
        entry.setArtist(artist);
        return entry;
    }

    @BeforeAll
    static void buildMainFrameAndLoadBothDecks() throws Exception {
        // Built once. Both decks keep their loaded tracks for all tests.
        players = mainWindowWithBothDecksLoaded(dir, 3);
    }

    @BeforeEach
    void stopBothDecks() throws Exception {
        // Each test starts with MidiManager.closed false and both decks paused, so playing()
        // reflects only that test's presses.
        MidiManager.closed = false;
        SwingUtilities.invokeAndWait(() -> {
            players.getLeftPlayer().getPlayPauseButton().pause();
            players.getRightPlayer().getPlayPauseButton().pause();
        });
        // Lets the events queued by the pauses run before the test starts.
        edt();
    }

    private static void press(MidiActionReceiver receiver, int channel, int note) throws Exception {
        // -1 is passed as the timestamp.
        receiver.send(new ShortMessage(ShortMessage.NOTE_ON, channel, note, 127), -1L);
        edt();
    }

    /**
     * Deck 1 is the left player and deck 2 the right one.
     */
    private static boolean playing(int deck) {
        return players.getPlayer(deck).isPlaying();
    }

    /** plays and pauses the left deck and checks the LED message sent for each */
    private void leftPlayLed(String on, String off) throws Exception {
        // Cleared before each step, so the message checked comes from that step alone.
        sent.clear();
        SwingUtilities.invokeAndWait(() -> players.getLeftPlayer().getPlayPauseButton().play());
        assertTrue(sent.contains(on), sent.toString());
        sent.clear();
        SwingUtilities.invokeAndWait(() -> players.getLeftPlayer().getPlayPauseButton().pause());
        assertTrue(sent.contains(off), sent.toString());
    }

    @Test
    void herculesConsolePlayAndPitchAndLedAndAnUnknownMessage() throws Exception {
        MidiActionReceiver mk1 = new HerculesConsoleReceiver(MidiManager.getInstance());
        // Channel 9, note 99 is not in the map. No deck may start playing.
        mk1.send(new ShortMessage(ShortMessage.NOTE_ON, 9, 99, 127), -1L);
        edt();
        assertFalse(playing(1) || playing(2));

        // the Hercules map gives no deck: the play button reaches the right one
        press(mk1, 0, 22);
        assertTrue(playing(2));
        // and so does the pitch fader (pitch bend)
        mk1.send(new ShortMessage(ShortMessage.PITCH_BEND, 0, 0, 127), -1L);
        edt();
        // A pitch bend with value 127 must move the right deck's fader above 0.
        assertTrue(players.getRightPlayer().getFaderLevel() > 0);
        // Reset so that later tests start with no pitch.
        SwingUtilities.invokeAndWait(() -> players.getRightPlayer().getFader().resetPitch());

        new HerculesConsoleController(midiOut, 1);
        // The left play LED is channel 0, controller 8: 127 when playing and 0 when paused.
        leftPlayLed("0/176/8/127", "0/176/8/0");
    }

    @Test
    void denonShowsTheArtistAndTrackNumberOfALoadedTrack() throws Exception {
        new ActionMap_DenonHC4500(midiOut, 1);
        sent.clear();
        // get() waits until the load has finished. The LCD messages may still follow later, so the
        // loop below polls for them.
        players.getRightPlayer().loadTrack(track("next.wav", "Intro")).get();
        // deck 2 writes on channel 1: the track number (controller 65) and the artist on the first text line
        LCD_DIGITS first = LCD_DIGITS.getDigit(1);
        LCD_TEXT i = LCD_TEXT.getCh('I');
        String high = "1/176/" + first.firstController + "/" + i.firstValue;
        // Polls for up to 40 × 50 ms = 2 s and runs the event queue each time.
        for (int wait = 0; wait < 40 && !sent.contains(high); wait++) {
            Thread.sleep(50);
            edt();
        }
        assertTrue(sent.contains(high), sent.toString());
        // Each LCD character is sent as two controller messages, a first and a second value.
        assertTrue(sent.contains("1/176/" + first.secondController + "/" + i.secondValue), sent.toString());
        assertTrue(sent.stream().anyMatch(m -> m.startsWith("1/176/65/")), sent.toString());
    }

    @Test
    void choosingADeviceShowsItsInfoPanelInTheMainWindow() throws Exception {
        MidiManager manager = MidiManager.getInstance();
        MidiPreferences preferences = MidiPreferences.getInstance();
        // The chosen device is restored in finally. An empty configuration means no device and is
        // restored as null.
        String before = preferences.getMidiConfiguration();
        try {
            preferences.setMidiController(RelooReceiver.class);
            // The controller is swapped in after the preference change, so the test polls for it.
            MidiTestSupport.poll(() -> manager.getController() instanceof ReloopJogMode);
            ControllerPanel container = players.getControlPanel().getMidiInfoContainer();
            assertTrue(SwingUtilities.isDescendingFrom(manager.getController(), container));
            // the middle console leaves it room between the clock and the fading panel
            MidiTestSupport.poll(() -> container.getHeight() > manager.getController().getPreferredSize().height);
        } finally {
            preferences.setMidiController(before.length() == 0 ? null : Class.forName(before));
        }
    }

    @Test
    void aDeviceChosenAfterTheRadiusStillLightsItsLeds() throws Exception {
        MidiManager manager = MidiManager.getInstance();
        MidiPreferences preferences = MidiPreferences.getInstance();
        String before = preferences.getMidiConfiguration();
        try {
            // The Radius device is chosen first, and Hercules after it, so the check shows the
            // second choice still lights its LEDs.
            preferences.setMidiController(Radius1000Controller3.class);
            MidiTestSupport.poll(() -> manager.getController() instanceof EffectsAndPitchSliderPanel);
            preferences.setMidiController(HerculesConsoleReceiver.class);
            MidiTestSupport.poll(() -> manager.getController() instanceof EqFxConsolePanel);
            new HerculesConsoleController(midiOut, 1);
            leftPlayLed("0/176/8/127", "0/176/8/0");
        } finally {
            preferences.setMidiController(before.length() == 0 ? null : Class.forName(before));
        }
    }
}
