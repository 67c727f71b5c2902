package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JList;

/**
 * Space on the selected iTunes playlists of the chooser: includes them in the import or takes them out.
 */
final class PlaylistKeyListener extends KeyAdapter {
    private ITunesPlaylistChooser chooser;
    private JList list;

    PlaylistKeyListener(ITunesPlaylistChooser chooser, JList list) {
        this.chooser = chooser;
        this.list = list;
    }

    @Override
    public final void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_SPACE) {
            for (Object value : list.getSelectedValues()) {
                PlaylistItem item = (PlaylistItem) value;
                item.selected = !item.selected;
            }
            list.repaint();
        }
    }
}
