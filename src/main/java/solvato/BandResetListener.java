/*
 * Mouse listener on one equalizer band slider. A right click sets that slider to 5000, and that
 * value change then reaches the slider's change listeners like any other change.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class BandResetListener extends MouseAdapter {
    private BandSlider source;

    BandResetListener(final EqualizerPanel panel, final BandSlider source) {
        this.source = source;
    }

    @Override
    public final void mouseClicked(final MouseEvent event) {
        if (SwingUtilities.isRightMouseButton(event)) {
            // right click sets the band back to its middle value
            source.setValue(5000);
        }
    }
}
