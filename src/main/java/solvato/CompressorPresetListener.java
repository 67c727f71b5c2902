/*
 * Item listener for the compressor's preset combo box. It makes the newly selected control parent
 * the target of later parameter pushes.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CompressorPresetListener implements ItemListener {
    private Compressor panel;

    CompressorPresetListener(final Compressor panel) {
        this.panel = panel;
    }

    @Override
    public final void itemStateChanged(final ItemEvent event) {
        final ControlParent preset = (ControlParent) event.getItem();
        // Each selection change also fires a DESELECTED event for the old item. Only the SELECTED
        // event switches the target, and nothing is sent until the next change.
        if (event.getStateChange() == ItemEvent.SELECTED) {
            panel.preset = preset;
        }
    }
}
