/*
 * Draws table header titles by letting the wrapped renderer build each cell, then left-aligns
 * model columns 2 and 3 and centers all others. Since the view column is converted to its model
 * index first, a title keeps its alignment after the user drags its column elsewhere.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.swingx.table.ColumnHeaderRenderer;

/**
 * TableHeader renderer that aligns the column titles.
 */
final class AlignedHeaderRenderer2 extends ColumnHeaderRenderer {

    private TableCellRenderer delegate;

    AlignedHeaderRenderer2(PlayListTable playListTable, TableCellRenderer renderer) {
        super();
        this.delegate = renderer;
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
        Component renderer = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        // The cast requires the wrapped renderer to return a JLabel; any other component throws
        // ClassCastException.
        JLabel label = (JLabel) renderer;
        int idx = table.convertColumnIndexToModel(col);
        if (idx == 2 || idx == 3) {
            label.setHorizontalAlignment(JLabel.LEFT);
        } else {
            label.setHorizontalAlignment(JLabel.CENTER);
        }
        return label;
    }

}
