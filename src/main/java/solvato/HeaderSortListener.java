package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * A header mouse listener which sorts column 1 ascending when its header is clicked, although the column is
 * otherwise not sortable.
 */
final class HeaderSortListener extends MouseAdapter {

    private FileArchiveTable table;

    HeaderSortListener(FileArchiveTable table) {
        this.table = table;
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        // view coordinates
        int viewCol = table.columnAtPoint(e.getPoint());

        // model coordinates
        int modelCol = table.convertColumnIndexToModel(viewCol);

        if (modelCol == 1) {
            TableColumnExt colExt = table.getColumnExtOrNull(1);

            // temporarily make the column sortable to apply the sort order
            colExt.setSortable(true);
            table.setSortOrder(viewCol, SortOrder.ASCENDING);
            colExt.setSortable(false);
        }
    }
}
