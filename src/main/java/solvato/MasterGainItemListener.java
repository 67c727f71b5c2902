/*
 * Reacts to the mute toggle. While it is selected, the master volume is set to 0. When it is
 * cleared, the volume is restored from the volume knob's step, for example 10000 with the knob at
 * 200.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class MasterGainItemListener implements ItemListener {
    private MasterVolumePanel panel;
    
    MasterGainItemListener(MasterVolumePanel parentPanel) {
        super();
        panel = parentPanel;
    }
    
    public final void itemStateChanged(ItemEvent e) {
        boolean mute = panel.muteCheckBox.isSelected();
        if (mute) {
            FeatureFlags.setMasterVolume(0);
        } else {
            FeatureFlags.setMasterVolume(panel.volumeKnob.getStep());
        }
    }
}
