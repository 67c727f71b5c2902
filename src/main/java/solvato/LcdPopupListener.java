/*
 * On any mouse release over the LCD, it builds a new BpmPopupMenu and opens it at the pointer's x,
 * just below the component's bottom edge.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LcdPopupListener extends MouseAdapter {
    private LcdScreen lcd;

    LcdPopupListener(LcdScreen lcd) {
        this.lcd = lcd;
    }
    
    public final void mouseReleased(MouseEvent e) {
        BpmPopupMenu popup = new BpmPopupMenu(this.lcd);
        popup.show(e.getComponent(), e.getX(), e
                .getComponent().getHeight());
    }
    
}
