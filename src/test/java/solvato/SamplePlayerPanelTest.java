package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The sampler of the deck area: a sample loaded into a slot plays while the slot's key has switched it on, stops
 * at its end, and plays on while its loop is on. The slot keys are bound with licence feature 19 only: they run
 * here behind the check.
 */
class SamplePlayerPanelTest
{
    @BeforeAll
    static void buildMainFrame() throws Exception
    {
        MidiTestSupport.buildMainWindow();
    }

    /** Presses and releases the key of slot 1, as sampleplayer.slot1_on and _off do. */
    private static void slotKey(PlayerActionMap keys, PreferenceShortcutButton[] buttons) throws Exception
    {
        // On, then release, on the event thread, as a key press and release would.
        SwingUtilities.invokeAndWait(() -> {
            new SampleSlot1OnAction(keys, 401, buttons).actionPerformed(null);
            new PadReleaseAction0(keys, 402, buttons).actionPerformed(null);
        });
    }

    @Test
    void theMiddleConsoleShowsTheSampler()
    {
        DualControlPanel console = PlayerManager.getInstance().getControlPanel();
        SamplePlayerPanel sampler = console.getSamplePlayer();
        // The sampler must be a direct child of the console and visible.
        assertTrue(sampler.getParent() == console && sampler.isVisible());
        // It must lie below the MIDI info container.
        assertTrue(sampler.getY() >= console.getMidiInfoContainer().getY() + console.getMidiInfoContainer().getHeight());
    }

    @Test
    void sampleInASlotPlaysByKeyStopsAtItsEndAndLoops(@TempDir Path dir) throws Exception
    {
        File wav = dir.resolve("one_second.wav").toFile();
        AudioFormat format = new AudioFormat(8000f, 16, 1, true, false);
        // 16000 bytes of 16-bit mono at 8000 Hz are 8000 frames: one second, so the slot length is
        // 1000 ms.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[16000]), format, 8000),
            AudioFileFormat.Type.WAVE, wav);

        SamplePlayerPanel sampler = PlayerManager.getInstance().getControlPanel().getSamplePlayer();
        SlotPanel slots = sampler.getSlotPanel();
        PreferenceShortcutButton[] buttons = slots.getSlotButtons();
        SampleSlot slot = (SampleSlot) sampler.getSampleBank().getSamples().get(0);
        PlayerActionMap[] keys = new PlayerActionMap[1];
        SwingUtilities.invokeAndWait(() -> {
            slots.loadSample(0, wav);
            keys[0] = new PlayerActionMap(1);
        });
        assertEquals(1000, slot.getLength());

        slotKey(keys[0], buttons);
        // 300 ms in, the slot is on and its position has moved past 0.
        Thread.sleep(300);
        assertTrue(buttons[0].isSelected());
        assertTrue(FeatureFlags.getSlotPosition(0) > 0);

        // the end of the sample switches the slot off
        Thread.sleep(1000);
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(buttons[0].isSelected());
        assertEquals(0f, FeatureFlags.getSlotPosition(0));

        slot.setLoop(true);
        slotKey(keys[0], buttons);
        // 1300 ms is past the end, so only the loop keeps it on; the position has wrapped into
        // 0–1000.
        Thread.sleep(1300);
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(buttons[0].isSelected());
        float position = FeatureFlags.getSlotPosition(0);
        assertTrue(position > 0 && position < 1000, "looped position " + position);

        // A press while on switches the slot off at once and resets its position to 0.
        slotKey(keys[0], buttons);
        assertFalse(buttons[0].isSelected());
        assertEquals(0f, FeatureFlags.getSlotPosition(0));
        // Loop off again for later tests.
        slot.setLoop(false);
    }
}
