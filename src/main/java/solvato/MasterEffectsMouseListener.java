/*
 * On any mouse button press, opens the equalizer panel's context menu at the press point, given in
 * the button's own coordinates.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MasterEffectsMouseListener extends MouseAdapter {
    private MasterEffectsButton button;
    
    MasterEffectsMouseListener(MasterEffectsButton argButton) {
        super();
        this.button = argButton;
    }
    
    @Override
    public final void mousePressed(MouseEvent e) {
        button.panel.showContextMenu(e.getPoint());
    }
}
