/*
 * A mouse listener on a SkinnedSlider. A right click resets the slider to its centre value. On
 * entering, the cursor is chosen from the knob mode: modes 0 and 1 get north-resize, mode 2 gets
 * west-resize, and any other mode (including 3) gets the default cursor.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class KnobMouseAdapter extends MouseAdapter {
    private SkinnedSlider knob;

    KnobMouseAdapter(SkinnedSlider skinnedSlider) {
        this.knob = skinnedSlider;
    }

    @Override
    public final void mouseClicked(MouseEvent mouseEvent) {
        if (SwingUtilities.isRightMouseButton(mouseEvent))
            knob.centerValue();
    }

    @Override
    public final void mouseEntered(MouseEvent mouseEvent) {
        if (knob.knobMode == 1 || knob.knobMode == 0) {
            knob.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
        } else if (knob.knobMode == 2) {
            knob.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
        } else {
            knob.setCursor(Cursor.getDefaultCursor());
        }
    }
}
