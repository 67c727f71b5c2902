/*
 * Popup menu listener attached by BpmPopupMenu; the constructor keeps nothing and every callback
 * is empty, so showing, hiding or cancelling the menu does nothing here.
 */
package solvato;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class BpmPopupMenuListener implements PopupMenuListener {

    BpmPopupMenuListener(BpmPopupMenu popupMenu) {
    }

    public final void popupMenuCanceled(PopupMenuEvent e) {
        /** not implemented */

    }

    public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        /** not implemented */

    }

    public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        /** not implemented */

    }

}
