/*
 * Switches the main panel between the file explorer and the file archive view when a selector item
 * becomes selected; the deselection event that comes with each change is ignored.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ViewSwitchListener implements ItemListener {
    ViewSwitchListener(FileArchivePanel panel) {
    }

    public final void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            Object item = e.getItem();
            // Any item other than these two labels causes no switch.
            if (item.equals("EXPLORER")) {
                MainFrame.getInstance().getMainPanel().showFileExplorer();
            } else if (item.equals("FILEARCHIVE")) {
                MainFrame.getInstance().getMainPanel().showFileArchive();
            }
        }
    }
}
