/*
 * Sets the controls of the mixer built by the shared main window setup and reads the results back
 * from the engine channels. Index 0 is driven by the p1 keys and the left strip; index 1 is driven
 * by the p2 keys and the mixer panel strip. One helper casts a control parent of the audio driver
 * by index. The other runs a named action of the main panel with a real ActionEvent. UI steps run
 * on the event thread. The mixer is a single shared instance, so the crossfader tests put the
 * fading mode and crossfader back before they end.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The mixer as the main frame builds it: the crossfader and the channel strips set the state of the two engine
 * channels; the keys of the keymap reach the strips through PlayerActionMap.
 */
class MixerRootTest
{
    @BeforeAll
    static void buildMainFrame() throws Exception
    {
        MidiTestSupport.buildMainWindow();
    }

    /**
     * Index 0 is the channel the p1 keys and the left strip act on, and index 1 the one the p2
     * keys act on.
     */
    private static ControlParent channel(int index)
    {
        return (ControlParent) AudioDriver.getInstance().getControlParents().get(index);
    }

    private static void key(String name)
    {
        // The event carries the main panel as source and the key name as command, so an action
        // that reads either gets a real value, not the null used in other tests.
        MainWindow.getInstance().mainPanel.getActionMap().get(name)
            .actionPerformed(new ActionEvent(MainWindow.getInstance().mainPanel, ActionEvent.ACTION_PERFORMED, name));
    }

    @Test
    void crossfaderSetsBothVolumesAlongTheFadingCurve() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            MixerRoot mixer = MixerRoot.getInstance();
            // Both channel knobs start fully open, so the volumes read below depend on the
            // crossfader alone.
            mixer.getLeftDeck().getChannelKnob().setValue(100);
            mixer.getMixerPanel().getChannelKnob().setValue(100);
            FadingPanel fading = mixer.getCrossfadePanel().getFadingPanel();
            CrossfaderSlider crossfader = mixer.getCrossfadePanel().getCrossfader();

            // fading mode X: both decks fade linearly
            fading.clickMode(0);
            // Starting one below 50 shows that a single crossfader_right step moves the slider by
            // exactly 1. At 50 in mode X the left channel reads 75 and the right 25.
            crossfader.setPosition(49);
            key("crossfader_right");
            assertEquals(50, crossfader.getValue());
            assertEquals(75.0, channel(0).getVolume());
            assertEquals(25.0, channel(1).getVolume());

            // fading mode T: the right deck is fully open past the middle, the left deck follows its curve
            fading.clickMode(1);
            // At position 150 in mode T, the right channel is fully open and the left follows the
            // log curve at 75. Both values are truncated to int before comparing, so small
            // rounding differences between the two do not fail the test.
            crossfader.setPosition(150);
            assertEquals(100.0, channel(1).getVolume());
            assertEquals((int) LogGainCurve.gainAt(75.0), (int) channel(0).getVolume());
            assertTrue(channel(0).getVolume() > 25.0);
            // Back to mode X and the default position, so the next test starts from the linear
            // curve.
            fading.clickMode(0);
            crossfader.reset();
        });
    }

    @Test
    void channelStripKeysSetTheVolumeEqAndKillAndMute() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            MixerRoot mixer = MixerRoot.getInstance();
            MixerSkinPanel strip = mixer.getLeftDeck();
            // In mode X at position 0, channel 0 reads the knob value itself: 60 less one key step
            // gives 59.
            mixer.getCrossfadePanel().getFadingPanel().clickMode(0);
            mixer.getCrossfadePanel().getCrossfader().setPosition(0);

            strip.getChannelKnob().setValue(60);
            key("p1_volume_down");
            assertEquals(59.0, channel(0).getVolume());

            strip.getFaderHigh().setValue(100);
            // One step of an EQ key moves the fader by 1, from 100 to 99.
            key("p1_eq_high_down");
            assertEquals(99, strip.getFaderHigh().getValue());

            // Killing the low band must leave the high kill box as it was.
            key("p1_eq_low_kill_on");
            assertTrue(strip.getEqLowKill().isSelected());
            assertFalse(strip.getEqHighKill().isSelected());
            key("p1_eq_low_kill_off");
            assertFalse(strip.getEqLowKill().isSelected());

            key("p2_mute_on");
            assertTrue(channel(1).isMuted());
            key("p2_mute_off");
            assertFalse(channel(1).isMuted());
            mixer.getCrossfadePanel().getCrossfader().reset();
        });
    }

    @Test
    void effectKeySwitchesTheFlangerAndItsKnobKeepsItOn() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            MixerSkinPanel strip = MixerRoot.getInstance().getMixerPanel();
            // the effect keys are bound with licence feature 1 only: run them behind the check
            PlayerActionMap keys = new PlayerActionMap(2);
            // The knob is set before the effect is switched on. Turning it from 40 to 70
            // afterwards must not switch the flanger off.
            strip.getHighKnob().setValue(40);
            new EnableJSelectAction(keys).actionPerformed(null);
            assertTrue(channel(1).isFlangerOn());
            strip.getHighKnob().setValue(70);
            assertTrue(channel(1).isFlangerOn());

            new DisableJSelectAction(keys).actionPerformed(null);
            assertFalse(channel(1).isFlangerOn());
        });
    }

    @Test
    void echoAndCompressorMenuItemsOpenTheirWindows() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            MainPopupMenu menu = MainPopupMenu.getInstance(FileArchiveManager.getInstance().getCheckBox());
            Translations.getInstance().findItem(menu, "create_effects_echo").doClick();
            Translations.getInstance().findItem(menu, "create_effects_compressor").doClick();
        });
        // Runs after invokeAndWait has returned, so the windows opened by the two items exist.
        // Each showing JFrame is recorded as its title, a colon and the class of its first content
        // component, then disposed so no window stays open.
        List<String> shown = new ArrayList<>();
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && window instanceof JFrame) {
                shown.add(((JFrame) window).getTitle() + ":" + ((JFrame) window).getContentPane().getComponent(0).getClass().getSimpleName());
                window.dispose();
            }
        }
        // The whole list is the failure message, so a miss shows which windows did open.
        assertTrue(shown.contains("SoundDeck-Effect: ECHO:EchoPanel"), shown.toString());
        assertTrue(shown.contains("SoundDeck-Effect: COMPRESSOR:Compressor"), shown.toString());
    }
}
