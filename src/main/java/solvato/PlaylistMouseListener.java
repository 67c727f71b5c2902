package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * Click on an iTunes playlist of the chooser: includes it in the import or takes it out.
 */
final class PlaylistMouseListener extends MouseAdapter {
    private ITunesPlaylistChooser chooser;
    private JList list;

    PlaylistMouseListener(ITunesPlaylistChooser chooser, JList list) {
        this.chooser = chooser;
        this.list = list;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        int index = list.locationToIndex(e.getPoint());
        if (index >= 0) {
            PlaylistItem item = (PlaylistItem) list.getModel().getElementAt(index);
            item.selected = !item.selected;
            list.repaint();
        }
    }
}
