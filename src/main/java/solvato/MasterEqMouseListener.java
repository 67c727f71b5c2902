/*
 * Makes the right mouse button act as a momentary switch on the master equalizer toggle. Pressing
 * it selects the toggle and releasing it deselects it again. Other buttons are ignored here.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class MasterEqMouseListener extends MouseAdapter {
    private MasterEqToggle toggle;
    
    MasterEqMouseListener(MasterEqToggle argToggle) {
        super();
        this.toggle = argToggle;
    }
    
    @Override
    public final void mouseReleased(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            toggle.setSelected(false);
        }
    }
    
    @Override
    public final void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            toggle.setSelected(true);
        }
    }
}
