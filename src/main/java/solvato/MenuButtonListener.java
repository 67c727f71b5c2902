/*
 * Opens the tree's popup menu at the menu button when that button's action command arrives.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MenuButtonListener implements ActionListener {
    private FileArchivePanel panel;

    MenuButtonListener(FileArchivePanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent actionevent) {
        String actionCommand = actionevent.getActionCommand();
        if (actionCommand.equals("b_menu")) {
            // Passes the negative preferred popup height as the y offset, such as -120 for a 120
            // px menu, so the menu opens above the button.
            panel.tree.showPopup(panel.menuButton, 0, -panel.tree.getPopupMenu().getPreferredSize().height);
        }
    }
}
