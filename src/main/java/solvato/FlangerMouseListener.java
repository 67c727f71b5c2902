/*
 * Makes the right mouse button act momentarily on a FlangerButton: pressing selects it and
 * releasing deselects it, each change reaching the flanger through the button's item listener.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class FlangerMouseListener extends MouseAdapter {

    private FlangerButton flangerButton;


    FlangerMouseListener(FlangerButton flangerButton) {

        this.flangerButton = flangerButton;
    }

    public final void mouseReleased(MouseEvent event) {
        if (SwingUtilities.isRightMouseButton(event)) {
            flangerButton.setSelected(false);
        }
    }

    public final void mousePressed(MouseEvent event) {
        if (SwingUtilities.isRightMouseButton(event)) {
            flangerButton.setSelected(true);
        }
    }
}
