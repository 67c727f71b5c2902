/*
 * While learning is on, records each released key as the keystroke of the selected row in the
 * shortcut table, then turns learning off.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyCaptureListener extends KeyAdapter {

    private KeymapSetupPage page;


    KeyCaptureListener(KeymapSetupPage page) {
        super();

        this.page = page;
    }

    @Override
    public final void keyReleased(KeyEvent keyEvent) {

        // A release of a bare modifier is ignored, so a combination such as Ctrl+S is recorded
        // only when S is released. The modifiers come from that event's modifier state.
        if (keyEvent.getKeyCode() == KeyEvent.VK_CONTROL ||
                keyEvent.getKeyCode() == KeyEvent.VK_SHIFT ||
                keyEvent.getKeyCode() == KeyEvent.VK_ALT ||
                keyEvent.getKeyCode() == KeyEvent.VK_ALT_GRAPH) {
            return;
        }

        int row = page.keyTable.convertRowIndexToModel(page.keyTable.getSelectedRow());
        int column = 1;
        int selectedRow = page.keyTable.getSelectedRow();

        // The raw KeyEvent is passed in. The model builds the stroke from its key code and
        // modifiers, and the sorted view row is converted to a model row first.
        page.keyTable.getTableModel().setValueAt(keyEvent, row, column);
        page.keyTable.setRowSelectionInterval(selectedRow, selectedRow);

        //  Disable key listening once the keystroke has been captured.
        page.learnButton.setSelected(false);
    }
}
