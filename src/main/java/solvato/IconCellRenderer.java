/*
 * Wraps another cell renderer. If the delegate returns a JLabel and the column is the one the
 * TrackTableModel2 is sorted on, it adds an ArrowIcon showing the ascending flag, sized to the
 * label's font; other columns get their icon cleared.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class IconCellRenderer implements TableCellRenderer {
    TableCellRenderer delegate;
    private TrackTableModel2 owner;

    public IconCellRenderer(TrackTableModel2 owner, TableCellRenderer delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    public final Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j) {
        Component delegateRenderer = delegate.getTableCellRendererComponent(jtable, obj, flag, flag1, i, j);
        if (delegateRenderer instanceof JLabel) {
            JLabel l = (JLabel) delegateRenderer;
            // 2 is SwingConstants.LEFT, so the text sits left of the arrow.
            l.setHorizontalTextPosition(2);
            // Comparing in model indices keeps the arrow on the sorted column even after the user
            // drags columns into a new order.
            int k = jtable.convertColumnIndexToModel(j);
            if (owner.sortColumn == k) {
                l.setIcon(new ArrowIcon(owner.ascending, l.getFont().getSize()));
            } else {
                // A delegate that reuses one label for every cell would otherwise carry a stale
                // arrow into other columns.
                l.setIcon(null);
            }
        }
        return delegateRenderer;
    }
}
