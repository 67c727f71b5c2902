/*
 * Clears the checkbox that opened a tool switch popup menu when that menu is about to hide. An
 * invoker that is not a JCheckBox is left alone, and the events for showing and cancelling do
 * nothing.
 */
package solvato;

import javax.swing.JCheckBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class PopupUncheckListener implements PopupMenuListener {
    private ToolSwitchPopupMenu popupmenu;
    
    PopupUncheckListener(ToolSwitchPopupMenu menu) {
        popupmenu = menu;
    }
    
    public final void popupMenuCanceled(PopupMenuEvent event) {
    }
    
    public final void popupMenuWillBecomeVisible(PopupMenuEvent event) {
    }
    
    public final void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
        if (popupmenu.getInvoker() instanceof JCheckBox) {
            ((JCheckBox) popupmenu.getInvoker()).setSelected(false);
        }
        
    }
}
