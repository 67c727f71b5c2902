package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JSpinner;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.solvato.midi.americanAudio.dp2.MidiPreferences_AmericanAudio_DP2;
import com.solvato.midi.americanAudio.radius1000.MidiPreferences_AmericanAudio_Radius1000;
import com.solvato.midi.bcd2000.MidiPreferences_BCD2000;
import com.solvato.midi.eksxp10.MidiPreferences_EKS_XP10;
import com.solvato.midi.herculesdjconsole.MidiPreferences_HerculesConsole;
import com.solvato.midi.reloop.MidiPreferences_Reloop;
import com.solvato.midi.totalcontrol.MidiPreferences_TotalControl;
import com.solvato.midi.xponent.MidiPreferences_xponent;

/**
 * Setup > MIDI, the options panel that MidiSetupPanel3 shows for each device: a changed widget reaches the
 * device's preferences when the MIDI page stores (MidiSetupPanel3.discardChanges calls the panel's apply).
 * The user's settings are put back afterwards.
 */
class MidiOptionsPanelsTest
{
    private static final Class<?>[] PREFERENCES = { MidiPreferences_HerculesConsole.class,
            MidiPreferences_Reloop.class, MidiPreferences_EKS_XP10.class, MidiPreferences_BCD2000.class,
            MidiPreferences_TotalControl.class, MidiPreferences_xponent.class,
            MidiPreferences_AmericanAudio_DP2.class, MidiPreferences_AmericanAudio_Radius1000.class };

    private final List<byte[]> saved = new ArrayList<>();

    @BeforeEach
    void startFromDefaults() throws Exception
    {
        for (Class<?> type : PREFERENCES)
        {
            Preferences node = Preferences.userNodeForPackage(type);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            node.exportNode(out);
            saved.add(out.toByteArray());
            node.clear();
        }
    }

    @AfterEach
    void restore() throws Exception
    {
        for (int i = 0; i < PREFERENCES.length; i++)
        {
            Preferences.userNodeForPackage(PREFERENCES[i]).clear();
            Preferences.importPreferences(new ByteArrayInputStream(saved.get(i)));
        }
    }

    /** the panel as MidiSetupPanel3.createControllerPanel makes it */
    private static <T extends SettingsPanel> T shown(T panel)
    {
        panel.init();
        return panel;
    }

    private static AbstractButton button(Container parent, int index)
    {
        return (AbstractButton) parent.getComponent(index);
    }

    @Test
    void herculesSwapsPitchAndVolume()
    {
        HerculesSwapPitchVolumePanel panel = shown(new HerculesSwapPitchVolumePanel());
        button(panel, 0).setSelected(true);
        panel.apply();
        assertTrue(MidiPreferences_HerculesConsole.getInstance().isSwapPitchVolume());
    }

    @Test
    void reloopSwapsPitchAndVolume()
    {
        ReloopPanel panel = shown(new ReloopPanel());
        button(panel, 0).setSelected(true);
        panel.apply();
        assertTrue(MidiPreferences_Reloop.getInstance().isSwapPitchVolume());
    }

    @Test
    void eksXp10StoresTheJogwheelPitchOffset()
    {
        PitchOffsetSettingsPanel panel = shown(new PitchOffsetSettingsPanel());
        ((JSpinner) panel.getComponent(0)).setValue(12.5);
        panel.apply();
        assertEquals(12.5, MidiPreferences_EKS_XP10.getInstance().getJogwheelPitchOffset(), 1e-9);
    }

    @Test
    void behringerStoresPitchBendButtonsAndEqOrder()
    {
        MidiSetupPanel panel = shown(new MidiSetupPanel());
        button(panel, 0).setSelected(true);
        button(panel, 1).setSelected(true);
        panel.apply();
        assertTrue(MidiPreferences_BCD2000.getInstance().isUsePitchBendButtonsForPitchValue());
        assertTrue(MidiPreferences_BCD2000.getInstance().isUseSolvaToEQOrder());
    }

    @Test
    void totalControlStoresThePitchButtonMode()
    {
        TotalControlPreferencesPanel panel = shown(new TotalControlPreferencesPanel());
        button((Container) panel.getComponent(0), 3).setSelected(true); // search
        panel.apply();
        assertEquals(2, MidiPreferences_TotalControl.getInstance().getPitchButtonMode());
    }

    @Test
    void xponentStoresItsOptions()
    {
        MidiSetupPanel2 panel = shown(new MidiSetupPanel2());
        button(panel, 0).setSelected(true);
        button(panel, 1).setSelected(true);
        button(panel, 2).setSelected(true);
        panel.apply();
        MidiPreferences_xponent prefs = MidiPreferences_xponent.getInstance();
        assertTrue(prefs.isDisableCrossfafer());
        assertTrue(prefs.isUseSyncButtonsForMixerFileArchive());
        assertTrue(prefs.isUseAlwaysPitchModeForJogwheels());
    }

    @Test
    void dp2StoresThePitchButtonMode()
    {
        DP2PitchButtonsPanel panel = shown(new DP2PitchButtonsPanel());
        button((Container) panel.getComponent(0), 1).setSelected(true); // pitch value
        panel.apply();
        assertEquals(1, MidiPreferences_AmericanAudio_DP2.getInstance().getPitchButtonMode());
    }

    @Test
    void radius1000StoresThePitchButtonMode()
    {
        Radius1000PitchButtonsPanel panel = shown(new Radius1000PitchButtonsPanel());
        button((Container) panel.getComponent(0), 1).setSelected(true); // pitch value
        panel.apply();
        assertEquals(1, MidiPreferences_AmericanAudio_Radius1000.getInstance().getPitchButtonMode());
    }
}
