/*
 * Mouse listener on the equalizer's master slider. A right click calls the slider's
 * resetToDefault, and other clicks only reach the adapter's default handling.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class MasterResetListener extends MouseAdapter {
    private EqualizerPanel equalizer;

    MasterResetListener(final EqualizerPanel panel) {
        this.equalizer = panel;
    }

    @Override
    public final void mouseClicked(final MouseEvent event) {
        super.mouseClicked(event);
        if (SwingUtilities.isRightMouseButton(event)) {
            equalizer.masterSlider.resetToDefault();
        }
    }
}
