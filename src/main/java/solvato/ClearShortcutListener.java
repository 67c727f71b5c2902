package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearShortcutListener implements ActionListener {

    private KeymapSetupPage page;


    ClearShortcutListener(KeymapSetupPage page) {
        this.page = page;
    }

    public final void actionPerformed(ActionEvent e) {

        int row = this.page.keyTable.getEditRow();
        int column = this.page.keyTable.getEditColumn();
        int selectedRow = this.page.keyTable.getSelectedRow();

        this.page.keyTable.getTableModel().setValueAt(null, row, column);
        this.page.keyTable.setRowSelectionInterval(selectedRow, selectedRow);
    }
}
