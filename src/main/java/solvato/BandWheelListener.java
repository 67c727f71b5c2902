/*
 * Wheel listener that moves one band slider by its major tick spacing for each wheel notch.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class BandWheelListener implements MouseWheelListener {
    private BandSlider source;

    BandWheelListener(final EqualizerPanel panel, final BandSlider source) {
        this.source = source;
    }

    /**
     * The rotation is negated so that rolling up (a negative rotation) raises the value. For
     * example, with a spacing of 500 and a rotation of -2, the value goes up by 1000.
     */
    public final void mouseWheelMoved(final MouseWheelEvent event) {
        source.setValue(source.getValue()
                + (-(source.getMajorTickSpacing() * event.getWheelRotation())));
    }
}
