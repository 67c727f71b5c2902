package solvato;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * What the tests share: the main window with a silent track in each deck, the device's MIDI out that records what
 * a controller sends it, the buttons and message boxes of the windows, and the waits for the event queue.
 */
public final class MidiTestSupport {

    /**
     * Static helpers only; never instantiated.
     */
    private MidiTestSupport() {
    }

    /** The device's MIDI out: channel/command/data1/data2 of each message a controller sends. */
    public static final class MidiOut implements Receiver {
        /**
         * A copy-on-write list, so the test can read it while messages arrive on another thread.
         */
        public final List<String> sent = new CopyOnWriteArrayList<>();

        public void send(MidiMessage message, long timeStamp) {
            // Only short messages are recorded; sysex and meta messages are dropped.
            if (message instanceof ShortMessage) {
                ShortMessage m = (ShortMessage) message;
                // E.g. note on, note 60, velocity 127 on channel 0 reads "0/144/60/127".
                sent.add(m.getChannel() + "/" + m.getCommand() + "/" + m.getData1() + "/" + m.getData2());
            }
        }

        /**
         * Nothing to free; the recorded list stays readable after close.
         */
        public void close() {
        }
    }

    /** a silent WAV track of the given length, written into the folder */
    public static TrackEntry track(File dir, String name, int seconds) throws Exception {
        // 8000 Hz, 16-bit, mono, signed, little-endian: 2 bytes a frame, 16000 bytes a second.
        AudioFormat format = new AudioFormat(8000f, 16, 1, true, false);
        byte[] data = new byte[8000 * 2 * seconds];
        File file = new File(dir, name);
        // The length is in frames, not bytes: 3 s gives 48000 bytes and 24000 frames.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), format, data.length / 2),
                AudioFileFormat.Type.WAVE, file);
        TrackEntry entry = new TrackEntry(file.getPath());
        // The length is read back from the written file, as for a real track.
        entry.setLength(AudioDriver.readLength(entry.getPath()));
        return entry;
    }

    /** a silent WAV track of the given length in the archive's Unsorted group */
    public static TrackEntry archivedTrack(File dir, String name, int seconds) throws Exception {
        TrackEntry entry = track(dir, name, seconds);
        // Fails the test if the archive refuses the track.
        assertTrue(ArchiveManager.getInstance().addFileToUnsorted(entry));
        return entry;
    }

    /** the button inside the container that reads the text, null if there is none */
    public static AbstractButton button(Container container, String text) {
        for (Component child : container.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            // Depth-first in component order: the first button with that exact text wins, however
            // deep.
            AbstractButton button = child instanceof Container ? button((Container) child, text) : null;
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    /** the message box that shows within 5 s, null if none does */
    public static JDialog shownDialog() throws Exception {
        // 100 pauses of 50 ms, about 5 s; any showing JDialog counts, not only one this test
        // opened.
        for (int wait = 0; wait < 100; wait++) {
            Thread.sleep(50);
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    return (JDialog) window;
                }
            }
        }
        return null;
    }

    /** builds the main window as the start does */
    public static void buildMainWindow() throws Exception {
        // On the event thread, in the order the start uses.
        SwingUtilities.invokeAndWait(() -> {
            Translations.init();
            SkinManager.init();
            MainFrame.getInstance().initialize();
        });
    }

    /** builds the main window as the start does and loads a silent track of the given length into each deck */
    public static PlayerManager mainWindowWithBothDecksLoaded(File dir, int seconds) throws Exception {
        buildMainWindow();
        PlayerManager players = MainFrame.getInstance().getModel();
        // get() waits until each load has finished.
        players.getLeftPlayer().loadTrack(track(dir, "left.wav", seconds)).get();
        players.getRightPlayer().loadTrack(track(dir, "right.wav", seconds)).get();
        // Lets UI updates queued by the loads run before the test looks.
        edt();
        return players;
    }

    /** lets the event queue run what is queued on it */
    public static void edt() throws Exception {
        // Two passes: a task that the first pass queues runs in the second.
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** waits (at most 5 s) until the condition holds, and fails if it does not */
    public static void poll(BooleanSupplier condition) throws Exception {
        // Checks before each pause; about 5 s in all plus the queue passes.
        for (int wait = 0; wait < 100 && !condition.getAsBoolean(); wait++) {
            Thread.sleep(50);
            edt();
        }
        // A last check, so a condition that came true during the final pass still passes.
        assertTrue(condition.getAsBoolean());
    }
}
