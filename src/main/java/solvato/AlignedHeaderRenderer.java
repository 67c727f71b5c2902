/*
 * Header renderer that lets a delegate draw each column header, then left-aligns three model
 * columns and centers all the others.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.swingx.table.ColumnHeaderRenderer;

/**
 * Alignment-aware column header renderer.
 */
final class AlignedHeaderRenderer extends ColumnHeaderRenderer {
    private TableCellRenderer delegate;

    AlignedHeaderRenderer(FileArchiveTable table, TableCellRenderer delegate) {
        super();
        this.delegate = delegate;
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The cast assumes the delegate returns a JLabel; any other component type would throw
        // ClassCastException here.
        JLabel comp = (JLabel) delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Mapping the view index to the model index keeps each header's alignment with its column
        // after the user drags columns into a new order.
        int modelIndex = table.convertColumnIndexToModel(column);
        if (modelIndex == 3 || modelIndex == 4 || modelIndex == 5) {
            comp.setHorizontalAlignment(SwingConstants.LEFT);
        }
        else {
            comp.setHorizontalAlignment(SwingConstants.CENTER);
        }

        return comp;
    }
}
