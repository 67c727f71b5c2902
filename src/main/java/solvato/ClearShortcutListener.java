/*
 * Clears the keystroke of the selected shortcut row by writing null into the keystroke column of
 * the page's table model.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearShortcutListener implements ActionListener {

    private KeymapSetupPage page;


    ClearShortcutListener(KeymapSetupPage page) {
        this.page = page;
    }

    public final void actionPerformed(ActionEvent e) {

        int row = this.page.keyTable.convertRowIndexToModel(this.page.keyTable.getSelectedRow());
        int column = 1;
        int selectedRow = this.page.keyTable.getSelectedRow();

        // The model treats null as removing the row's current keystroke and then fires a full data
        // change, which clears the table selection, so the same view row is selected again.
        this.page.keyTable.getTableModel().setValueAt(null, row, column);
        this.page.keyTable.setRowSelectionInterval(selectedRow, selectedRow);
    }
}
