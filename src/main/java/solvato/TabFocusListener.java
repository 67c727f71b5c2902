/*
 * Key listener that moves focus out of the playlist table on Tab: Shift+Tab goes to the previous
 * component, plain Tab to the next.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TabFocusListener extends KeyAdapter {

    private PlayListTable table;

    TabFocusListener(PlayListTable table) {
        this.table = table;
    }

    @Override
    public final void keyPressed(KeyEvent event) {
        // Shift+Tab is tested first because the plain Tab test would also match it.
        if (event.getKeyCode() == KeyEvent.VK_TAB && event.isShiftDown()) {
            PlayListTable tbl = table;
            tbl.transferFocusBackward();
        } else if (event.getKeyCode() == KeyEvent.VK_TAB) {
            PlayListTable tbl = table;
            tbl.transferFocus();
        }
    }

}
