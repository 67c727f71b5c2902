/*
 * Change listener on the equalizer's master slider. It moves every band by the master's change
 * since the previous event, using the panel's lastMasterValue as shared state.
 */
package solvato;

import java.util.Iterator;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class MasterSliderListener implements ChangeListener {
    private EqualizerPanel equalizer;

    MasterSliderListener(final EqualizerPanel eqPanel) {
        this.equalizer = eqPanel;
    }

    @Override
    public final void stateChanged(final ChangeEvent event) {
        // shift every band by the change of the master slider
        final int newvalue = equalizer.masterSlider.getValue();
        // For example, the master going from 2 to 5 gives an offset of 3, which is added to every
        // band. The slider clamps a band at its limit, so bands at the limit lose their spacing
        // from the others.
        final int offset = newvalue - equalizer.lastMasterValue;
        for (final Iterator iterator = equalizer.sliders.iterator(); iterator.hasNext();) {
            final JSlider band = (JSlider) iterator.next();
            band.setValue(band.getValue() + offset);
        }
        // Stored after the loop so that the next event measures its change from this value.
        equalizer.lastMasterValue = newvalue;
    }
}
