/*
 * Saves the lock toggle's state as the preference that turns off drag and drop in the file archive
 * tree: selected turns it off, deselected turns it back on.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class DragAndDropLockListener implements ItemListener {
    DragAndDropLockListener(FileArchivePanel panel) {
    }

    public final void itemStateChanged(ItemEvent e) {
        SystemPreferences.getInstance().fa_setDisableDnDInFATree(e.getStateChange() == ItemEvent.SELECTED);
    }
}
