/*
 * Keeps a checkbox selected exactly while a popup menu is showing. It selects the box as the menu
 * is about to appear and clears it as the menu is about to hide; a cancelled menu still hides, so
 * the box is cleared then too.
 */
package solvato;

import javax.swing.JCheckBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class PopupCheckListener implements PopupMenuListener {
    private JCheckBox checkBox;
    
    PopupCheckListener(MainPopupMenu popupmenu, JCheckBox checkBox) {
        this.checkBox = checkBox;
    }
    
    public final void popupMenuCanceled(PopupMenuEvent event) {
    }
    
    public final void popupMenuWillBecomeVisible(PopupMenuEvent event) {
        checkBox.setSelected(true);
    }
    
    public final void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
        checkBox.setSelected(false);
    }
}
