package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Handles popup menu, double click, preview column clicks and row selection of the file archive table.
 */
final class TableMouseListener extends MouseAdapter {

    private FileArchiveTable table;

    TableMouseListener(FileArchiveTable table) {
        this.table = table;
    }

    /**
     * Shows the popup menu.
     * 
     * @param event
     *            the mouse event
     * @return true if the popup menu was shown
     */
    private boolean handlePopup(MouseEvent event) {
        boolean popped = false;

        // popup trigger, or a right click with meta down on Mac
        if (event.isPopupTrigger() || ((SwingUtilities.isRightMouseButton(event)) && event.isMetaDown() && OS.isMacintosh())) {
            popped = true;

            // cancel editing if we right click from a cell editor
            table.getDefaultEditor(java.lang.Object.class).cancelCellEditing();

            // select the row under the mouse if it isn't selected yet
            int rowIndex = table.rowAtPoint(event.getPoint());
            // Right-clicking inside an existing multi-row selection keeps it, so the menu acts on
            // all those rows.
            if (!table.isRowSelected(rowIndex)) {
                table.clearSelection();
                table.changeSelectionAndNotify(rowIndex);
            }

            Folder selectedGroup = table.host.getSelectedGroup();
            if (AppFrames.isSystemGroup(selectedGroup)) {
                TablePopupMenu.getInstance(table.host).updateForPlaylistState();
            }
            else {
                TablePopupMenu.getInstance(table.host).updateForSelection();
            }

            TablePopupMenu.getInstance(table.host).show(event.getComponent(), event.getX(), event.getY());
        }

        return popped;
    }

    @Override
    public final void mousePressed(MouseEvent event) {
        // The popup check runs on both press and release because platforms differ in which event
        // reports the popup trigger.
        boolean popped = handlePopup(event);

        if (!popped && SwingUtilities.isLeftMouseButton(event)) {
            if (event.getClickCount() > 1) {
                if (SystemPreferences.getInstance().fa_getTableDoubleClickAction() == ActionType.ACTION_ID3_DIALOG) {
                    table.getHost().openTagEditor();
                }
                else if ((SystemPreferences.getInstance().fa_getTableDoubleClickAction() == ActionType.ACTION_PREVIEWPLAYER) && FeatureFlags.isEnabled(10)) {
                    table.getTableActions().get("previewTrack").actionPerformed(null);
                }
            }
            else {
                // a single click on the preview column loads the track into the preview player
                if (FeatureFlags.isEnabled(10)) {
                    int col = table.columnAtPoint(event.getPoint());
                    int nomodel = table.convertColumnIndexToModel(col);
                    // Model column 0 is the preview column, found through the model index so
                    // reordered columns still match.
                    if (nomodel == 0) {
                        // The view row is converted to a model index because the view order can
                        // differ from the model order.
                        int rows = table.convertRowIndexToModel(table.rowAtPoint(event.getPoint()));
                        Track track = table.getTrack(rows);
                        if (track != null) {
                            PlayerHolder.getInstance(null).loadTrack(track);
                        }
                    }
                }
            }
        }

        // Selection handling below also runs after a popup or a double click.
        int rowIndex = table.rowAtPoint(event.getPoint());

        if (event.isControlDown()) {
            if (table.isRowSelected(rowIndex)) {
                table.toggleSelectionAndNotify(rowIndex, true);
            }
            else {
                table.toggleSelectionAndNotify(rowIndex, false);
            }
        }
        else if (event.isShiftDown()) {
            // The shift range runs from the lowest selected row, or from the clicked row alone
            // when nothing is selected.
            int anchor = table.getSelectedRow();
            if (anchor < 0) {
                anchor = rowIndex;
            }

            table.setRowSelectionInterval(anchor, rowIndex);
        }
        else {
            // A plain press on an already selected row keeps the whole selection so it can be
            // dragged; mouseReleased collapses it if no drag took it.
            if (table.isRowSelected(rowIndex)) {
                //return;
            }
            else {
                table.clearSelection();
                table.changeSelectionAndNotify(rowIndex);
            }
        }

        table.dragging = true;
    }

    /**
     * Shows the popup menu or collapses the selection to the clicked row.
     * 
     * @param event
     *            the mouse event
     */
    @Override
    public final void mouseReleased(MouseEvent event) {
        boolean popped = handlePopup(event);
        // Cleared before the popup return, so the flag never stays set after a release.
        table.dragging = false;

        if (popped) {
            event.consume();

            return;
        }

        // unselect rows selected with mouse pressed if no dnd is triggered
        if (SwingUtilities.isLeftMouseButton(event)) {
            int rowIndex = table.rowAtPoint(event.getPoint());

            if (event.isControlDown()) {
                if (table.isRowSelected(rowIndex)) {}
            }
            else {
                // no modifiers. just deselect multiple rows
                if ((table.isRowSelected(rowIndex)) && (!event.isShiftDown())) {
                    table.clearSelection();
                    table.changeSelectionAndNotify(rowIndex);
                }
            }
        }

        event.consume();
    }
}
