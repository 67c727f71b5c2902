package solvato;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer of the deck playlists: artist and title to the left, the other columns centred.
 * While rows are dragged over the table, the row where they would be dropped gets a line on top.
 */
public final class PlayListCellRenderer extends DefaultTableCellRenderer {

    private final PlayListTable table;
    private final PlayList playList;
    private int dropRow = -1;

    public PlayListCellRenderer(PlayListTable table, PlayList playList) {
        this.table = table;
        this.playList = playList;
    }

    public final void setDropRow(int row) {
        this.dropRow = row;
        table.repaint();
    }

    @Override
    public final Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        JLabel label = (JLabel) super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
        int modelColumn = t.convertColumnIndexToModel(column);
        label.setHorizontalAlignment(modelColumn == 2 || modelColumn == 3 ? JLabel.LEFT : JLabel.CENTER);
        if (row == dropRow) {
            label.setBorder(BorderFactory.createMatteBorder(2, 0, 0, 0, Color.WHITE));
        }
        return label;
    }
}
