/*
 * Draws each monitor row as a checkbox whose icon shows whether that playlist has been imported.
 */
package solvato;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

final public class PlaylistIconRenderer extends JCheckBox implements ListCellRenderer {

    private static final Border emptyBorder = new EmptyBorder(1, 1, 1, 1);
    
    public PlaylistIconRenderer(){
        setHorizontalTextPosition(SwingConstants.RIGHT);
        // Both icons are loaded from the classpath once per renderer; the ok icon shows when the
        // box is selected, and the inactive icon shows otherwise.
        Icon icon_ok = new ImageIcon(getClass().getResource("/res/pics/stuff/check_ok.png"));
        Icon icon_void = new ImageIcon(getClass().getResource("/res/pics/stuff/check_ok_inactive.png"));
        setSelectedIcon(icon_ok);
        setIcon(icon_void);
    }
    
    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        PlaylistItem playlistItem = (PlaylistItem)value;
        setText(" " + playlistItem.playlist.getName() + " (" + playlistItem.playlist.getTrackIds().size() + ")");
        // The tick follows the imported flag set by pp events, and unlike the chooser's renderer
        // this one leaves the background and border alone.
        setSelected(playlistItem.imported);
        setForeground((isSelected ? list.getSelectionForeground() : list.getForeground()));
        setEnabled(list.isEnabled());
        setFont(list.getFont());
        return this;
    }
}
