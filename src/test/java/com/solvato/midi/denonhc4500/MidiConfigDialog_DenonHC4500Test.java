package com.solvato.midi.denonhc4500;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Setup > MIDI, Denon DN-HC4500 options: apply stores the tree mode of the file archive and the BPM in the
 * display in the preferences of the controller, cancel shows the stored state again. The user's settings are
 * put back afterwards.
 */
class MidiConfigDialog_DenonHC4500Test
{
    private final Preferences node = Preferences.userNodeForPackage(MidiPreferences_DenonHC4500.class);
    private byte[] saved;

    /**
     * The user's node is exported, then cleared, so the test starts from the defaults; the
     * AfterEach method clears it again and imports the saved copy.
     */
    @BeforeEach
    void startFromDefaults() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        node.exportNode(out);
        saved = out.toByteArray();
        node.clear();
    }

    @AfterEach
    void restore() throws Exception
    {
        node.clear();
        Preferences.importPreferences(new ByteArrayInputStream(saved));
    }

    @Test
    void applyStoresTheOptionsAndCancelRestoresThem()
    {
        MidiPreferences_DenonHC4500 prefs = MidiPreferences_DenonHC4500.getInstance();
        MidiConfigDialog_DenonHC4500 panel = new MidiConfigDialog_DenonHC4500();
        panel.init();
        // The panel's order matters here: tree mode is component 0 and the BPM box is component 1.
        AbstractButton treeMode = (AbstractButton) panel.getComponent(0);
        AbstractButton showBpm = (AbstractButton) panel.getComponent(1);

        treeMode.setSelected(true);
        showBpm.setSelected(true);
        panel.apply();
        assertTrue(prefs.isEnableFATreeMode());
        assertTrue(prefs.isShowBPMInDisplay());

        // This changes the stored value behind the panel. Cancel reloads the stored values, so
        // tree mode goes off and the BPM box stays as applied.
        prefs.setEnableFATreeMode(false);
        panel.cancel();
        assertFalse(treeMode.isSelected());
        assertTrue(showBpm.isSelected());
    }
}
