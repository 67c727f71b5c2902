/*
 * Mouse listener for the playlist header that sorts ascending only when view column 1 is clicked.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * Handles click actions on table header.
 */
final class PlayListHeaderListener extends MouseAdapter {

    private PlayListTable playlistTable;

    PlayListHeaderListener(PlayListTable playlistTable) {
        super();
        this.playlistTable = playlistTable;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        PlayListTable tbl = playlistTable;
        int column = tbl.columnAtPoint(e.getPoint());
        if (column == 1) { // only sort on position
            TableColumnExt ext = playlistTable.getExtColumn(1);
            // Sorting is allowed only for this one call and switched off again, so the column
            // stays unsortable outside it.
            ext.setSortable(true);
            playlistTable.setSortOrder(column, SortOrder.ASCENDING);
            ext.setSortable(false);
        }
    }

}
