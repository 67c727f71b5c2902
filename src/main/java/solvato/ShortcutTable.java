/*
 * Configures a single-selection, sortable, striped table backed by its own ShortcutTableModel,
 * sorted by column 0 ascending. It exposes the typed model and a refresh method for the keymap
 * page.
 */
package solvato;

import java.awt.Color;
import java.util.logging.Logger;

import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;
import org.jdesktop.swingx.decorator.SortOrder;

public final class ShortcutTable extends SearchableTable {

    private ShortcutTableModel model;


    public ShortcutTable() {
        super();

        Logger.getLogger(this.getClass().getName());

        // With focus disabled, key events normally go to the page or learn button, where the
        // capture listener is also attached.
        this.setFocusable(false);

        // The typed model is kept in a field so getTableModel can return it without a cast.
        this.model = new ShortcutTableModel();
        this.setModel(this.model);

        // Single selection lets the listeners treat getSelectedRow as the one row being edited.
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        this.setSortable(true);

        this.setFillsViewportHeight(false);

        this.setColumnControlVisible(true);

        // Alternating row striping
        Highlighter highlighter = HighlighterFactory.createAlternateStriping(
                Theme.TABLE_BACKGROUND, Theme.TABLE_ALTERNATE_BACKGROUND);
        this.setHighlighters(new Highlighter[] { highlighter });

        ComponentFactory.getInstance();

        this.getColumn(this.getColumnName(0));

        this.getColumn(this.getColumnName(1));

        JTableHeader header = this.getTableHeader();

        header.setBackground(Theme.TABLE_HEADER_BACKGROUND);
        header.setForeground(Theme.TABLE_HEADER_FOREGROUND);
        header.setReorderingAllowed(true);
        header.setFont(Theme.getInstance().tableHeaderFont);

        this.setGridColor(Color.white);
        this.setShowHorizontalLines(false);
        ComponentStyler.style(this, 10);
        
        // Sorting by the name column makes view rows differ from model rows, which is why the
        // listeners convert the selected row index before editing.
        this.setSortOrder(0, SortOrder.ASCENDING);
    }

    @Override
    public final void selectRow(int rowIndex) {
    
        // Indexes at or above the row count are ignored, so a stale index selects nothing rather
        // than failing.
        if (this.getRowCount() > rowIndex) {
            this.setRowSelectionInterval(rowIndex, rowIndex);
            this.requestFocus(true);
        }
    }

    public final void setupTable() {
        // Refires the model's data change and repaints so rebuilt rows and sorting show.
        this.model.fireTableDataChanged();
        this.repaint();
    }

    public final ShortcutTableModel getTableModel() {
        return this.model;
    }
}
