/*
 * Draws each chooser row as a checkbox whose tick shows the item's selected flag.
 */
package solvato;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * 
 *  ===============================
 *     CheckBox cell renderer for Playlist list
 *  ===============================
 * 
 */
public final class PlaylistCheckBoxRenderer extends JCheckBox
                                      implements ListCellRenderer {

    /**
     * A shared one-pixel border keeps unselected rows the same size as the highlighted one.
     */
    private static Border emptyBorder = new EmptyBorder(1, 1, 1, 1);
    
    /**
     * The same checkbox is returned for every row and reconfigured each time, so every property
     * must be set here. The text is the name and the track count, such as " Party (12)", and the
     * list selection changes only colours and border.
     */
    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        PlaylistItem playlistItem = (PlaylistItem)value;
        setText(" " + playlistItem.playlist.getName() + " (" + playlistItem.playlist.getTrackIds().size() + ")");
        setBackground((isSelected ? list.getSelectionBackground() : list.getBackground()));
        setForeground((isSelected ? list.getSelectionForeground() : list.getForeground()));
        setEnabled(list.isEnabled());
        setFont(list.getFont());
        setFocusPainted(false);
        setSelected(playlistItem.selected);
        setBorderPainted(true);
        setBorder((isSelected) ? UIManager.getBorder("List.focusCellHighlightBorder") : emptyBorder);
        return this;
    }
}
