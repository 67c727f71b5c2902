package solvato;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.solvato.midi.bcd2000.MidiPreferences_BCD2000;

/**
 * Setup > MIDI, the options panel that MidiSetupPanel3 shows for a device: a changed widget reaches the
 * device's preferences when the MIDI page stores (MidiSetupPanel3.discardChanges calls the panel's apply).
 * The user's settings are put back afterwards.
 */
class MidiOptionsPanelsTest
{
    /**
     * The node that MidiPreferences_BCD2000 reads; the tests clear it, so it has to be put back.
     */
    private final Preferences node = Preferences.userNodeForPackage(MidiPreferences_BCD2000.class);

    private byte[] saved;

    @BeforeEach
    void startFromDefaults() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Exported before clearing, because clear alone would lose the user's settings for good.
        node.exportNode(out);
        saved = out.toByteArray();
        node.clear();
    }

    @AfterEach
    void restore() throws Exception
    {
        // Cleared before the import so keys that the test wrote and the saved export lacks do not
        // stay behind.
        node.clear();
        Preferences.importPreferences(new ByteArrayInputStream(saved));
    }

    private static AbstractButton button(Container parent, int index)
    {
        return (AbstractButton) parent.getComponent(index);
    }

    @Test
    void behringerStoresPitchBendButtonsAndEqOrder()
    {
        // the panel as MidiSetupPanel3.createControllerPanel makes it
        MidiSetupPanel panel = new MidiSetupPanel();
        panel.init();
        // Relies on the panel's first two components being the pitch bend and EQ order buttons;
        // the cast fails otherwise.
        button(panel, 0).setSelected(true);
        button(panel, 1).setSelected(true);
        // The selections reach the preferences only through apply, as the MIDI page does on
        // storing.
        panel.apply();
        assertTrue(MidiPreferences_BCD2000.getInstance().isUsePitchBendButtonsForPitchValue());
        assertTrue(MidiPreferences_BCD2000.getInstance().isUseSolvaToEQOrder());
    }
}
