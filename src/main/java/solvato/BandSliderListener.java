/*
 * Change listener bound to one band index and one slider. It forwards the slider's current value
 * under that index to the equalizer panel, then repaints the panel.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class BandSliderListener implements ChangeListener {
    private int band;

    private BandSlider BandSlider;

    private EqualizerPanel EqualizerPanel;

    BandSliderListener(final EqualizerPanel eqComponent, final int band,
            final BandSlider slider) {
        this.EqualizerPanel = eqComponent;
        this.band = band;
        this.BandSlider = slider;
    }

    /**
     * The repaint is needed because the panel draws a line through every band's thumb, and that
     * line moves whenever one band moves.
     */
    public final void stateChanged(final ChangeEvent event) {
        EqualizerPanel.setBand(band, BandSlider.getValue());
        EqualizerPanel.repaint();
    }
}
