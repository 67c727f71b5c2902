/*
 * Opens the table's popup menu from the keyboard: it first refreshes the menu entries, choosing
 * the playlist-state update for a system group and the selection update otherwise, then shows the
 * menu at the selected cell's position.
 */
package solvato;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

final class ContextMenuAction extends IndexedAction {

    private AppFrames host;
    private FileArchiveTable table;

    ContextMenuAction(FileArchiveTable table, String name, int condition, AppFrames host) {
        super(name, 1);
        this.table = table;
        this.host = host;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        Folder selectedGroup = host.getSelectedGroup();
        if (AppFrames.isSystemGroup(selectedGroup)) {
            TablePopupMenu.getInstance(host).updateForPlaylistState();
        }
        else {
            TablePopupMenu.getInstance(host).updateForSelection();
        }

        // screen coordinates
        Rectangle cell = table.getCellRect(table.getSelectedRow(), table.getSelectedColumn(), true);
        Point location = cell.getLocation();
        // The cell rectangle is in table coordinates; it is converted to screen coordinates
        // because the menu is shown with a null invoker component.
        SwingUtilities.convertPointToScreen(location, table);

        TablePopupMenu.getInstance(host).show(null, location.x, location.y);
    }
}
