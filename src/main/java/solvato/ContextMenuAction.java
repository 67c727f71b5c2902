package solvato;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;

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
        TableCellRenderer2 textRenderer = table.getTextRenderer();
        Component comp = textRenderer.getTableCellRendererComponent(table, table.getValueAt(table.getSelectedRow(), table.getSelectedColumn()), true, true, table.getSelectedRow(), table.getSelectedColumn());
        Point location = comp.getLocationOnScreen();

        TablePopupMenu.getInstance(host).show(null, location.x, location.y);
    }
}
