package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the preview column (column 0) of the file archive table: a play mark that starts the preview player when clicked.
 */
public final class PreviewCellRenderer extends DefaultTableCellRenderer
{
    private FileArchiveTable table;

    public PreviewCellRenderer(FileArchiveTable table)
    {
        super();
        this.table = table;
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        JLabel label = (JLabel) super.getTableCellRendererComponent(t, "\u25B6", isSelected, hasFocus, row, column);
        label.setFont(table.getFont());
        return label;
    }
}
