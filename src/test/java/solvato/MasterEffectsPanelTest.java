package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import model.PlayerNative;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The master section (licence feature 9; built here behind the check): volume, mute and the 31-band
 * equalizer go to the engine; equalizer presets are saved to a file and read back.
 */
class MasterEffectsPanelTest
{
    @BeforeAll
    static void init() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            Translations.init();
            SkinManager.init();
            MasterEffectsPanel.getInstance();
        });
    }

    @Test
    void volumeMuteAndEqualizerBandsGoToTheEngine() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            MasterEffectsPanel master = MasterEffectsPanel.getInstance();
            master.getVolumePanel().getVolumeKnob().setValue(120);
            assertEquals(120 * 50, PlayerNative.getMasterVolume());
            master.getVolumePanel().muteCheckBox.setSelected(true);
            assertEquals(0, PlayerNative.getMasterVolume());
            master.getVolumePanel().muteCheckBox.setSelected(false);
            assertEquals(120 * 50, PlayerNative.getMasterVolume());

            EqualizerPanel equalizer = master.equalizer;
            equalizer.display.setSelected(true);
            equalizer.sliders.get(3).setValue(7000);
            assertEquals(7000, PlayerNative.getBand(3));
            assertTrue(PlayerNative.isBandsEnabled());
            // the master slider moves every band by its own change
            equalizer.masterSlider.setValue(500);
            assertEquals(7500, PlayerNative.getBand(3));
            assertEquals(5500, PlayerNative.getBand(4));

            equalizer.resetAll();
            assertEquals(5000, PlayerNative.getBand(3));
            equalizer.display.setSelected(false);
            assertFalse(PlayerNative.isBandsEnabled());
        });
    }

    @Test
    void presetIsReadBackAndAFileThatIsNoPresetIsRefused(@TempDir Path dir) throws Exception
    {
        EqualizerPanel equalizer = MasterEffectsPanel.getInstance().equalizer;
        Method write = EqualizerPanel.class.getDeclaredMethod("writePresetFile", File.class);
        Method read = EqualizerPanel.class.getDeclaredMethod("loadFromFile", File.class);
        write.setAccessible(true);
        read.setAccessible(true);
        File preset = dir.resolve("party.eqp").toFile();
        File other = dir.resolve("notes.eqp").toFile();
        Files.writeString(other.toPath(), "not a preset");

        SwingUtilities.invokeAndWait(() -> {
            try {
                equalizer.resetAll();
                equalizer.sliders.get(0).setValue(8000);
                assertTrue((Boolean) write.invoke(equalizer, preset));
                equalizer.resetAll();
                assertTrue((Boolean) read.invoke(equalizer, preset));
                assertEquals(8000, equalizer.sliders.get(0).getValue());
                assertEquals(5000, equalizer.sliders.get(1).getValue());

                assertFalse((Boolean) read.invoke(equalizer, other));
                assertEquals(8000, equalizer.sliders.get(0).getValue());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }
}
