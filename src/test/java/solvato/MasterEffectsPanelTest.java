/*
 * Builds the master effects panel once on the event thread, after translations and skin are set
 * up, and then checks its equalizer. The first test shows that the master slider shifts each band
 * by the master's own value, and that resetAll returns every band to 5000. The second test reaches
 * the private preset writer and reader through reflection. It saves a preset and reads it back,
 * and it shows that a file without preset content is refused without touching the sliders.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The master section (licence feature 9; built here behind the check): the master slider of the 31-band
 * equalizer moves every band; equalizer presets are saved to a file and read back.
 */
class MasterEffectsPanelTest
{
    @BeforeAll
    static void init() throws Exception
    {
        // Swing components are created on the event thread, and each later access happens there as
        // well.
        SwingUtilities.invokeAndWait(() -> {
            Translations.init();
            SkinManager.init();
            MasterEffectsPanel.getInstance();
        });
    }

    @Test
    void masterSliderMovesEveryBandByItsOwnChange() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            EqualizerPanel equalizer = MasterEffectsPanel.getInstance().equalizer;
            equalizer.resetAll();
            equalizer.sliders.get(3).setValue(7000);
            equalizer.masterSlider.setValue(500);
            // Band 3 set to 7000 plus master 500 gives 7500; band 4 from its reset 5000 gives
            // 5500.
            assertEquals(7500, equalizer.sliders.get(3).getValue());
            assertEquals(5500, equalizer.sliders.get(4).getValue());
            equalizer.resetAll();
            assertEquals(5000, equalizer.sliders.get(3).getValue());
        });
    }

    @Test
    void presetIsReadBackAndAFileThatIsNoPresetIsRefused(@TempDir Path dir) throws Exception
    {
        EqualizerPanel equalizer = MasterEffectsPanel.getInstance().equalizer;
        // getDeclaredMethod finds private methods, and setAccessible is required before they can
        // be invoked.
        Method write = EqualizerPanel.class.getDeclaredMethod("writePresetFile", File.class);
        Method read = EqualizerPanel.class.getDeclaredMethod("loadFromFile", File.class);
        write.setAccessible(true);
        read.setAccessible(true);
        File preset = dir.resolve("party.eqp").toFile();
        File other = dir.resolve("notes.eqp").toFile();
        // The file carries the same .eqp extension as a preset, so its refusal rests on the
        // content, not the name.
        Files.writeString(other.toPath(), "not a preset");

        SwingUtilities.invokeAndWait(() -> {
            try {
                equalizer.resetAll();
                equalizer.sliders.get(0).setValue(8000);
                // invoke returns Object; the methods report success as a boolean, hence the cast.
                assertTrue((Boolean) write.invoke(equalizer, preset));
                equalizer.resetAll();
                assertTrue((Boolean) read.invoke(equalizer, preset));
                assertEquals(8000, equalizer.sliders.get(0).getValue());
                assertEquals(5000, equalizer.sliders.get(1).getValue());

                assertFalse((Boolean) read.invoke(equalizer, other));
                // Band 0 still holds 8000 from the earlier read, showing that the refused file
                // changed nothing.
                assertEquals(8000, equalizer.sliders.get(0).getValue());
            } catch (ReflectiveOperationException e) {
                // A Runnable can't throw checked exceptions, so reflection failures are wrapped;
                // invokeAndWait then rethrows them and the test fails.
                throw new AssertionError(e);
            }
        });
    }
}
