/*
 * A popup of import choices, built by ComponentFactory from a skin description with itself as the
 * listener. A click closes it and chooses a PlaylistPanel method by the clicked component's name.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddFilePopupMenu extends BaseMenu implements ActionListener {
    private AddFileButton owner;

    public AddFilePopupMenu(AddFileButton button) {
        this.owner = button;
        AddFilePopupMenu menu = this;
        ComponentFactory.getInstance().buildMenu(
                "soundplayer/playlist/popupmenu[@id='add_file_menu']", menu,
                menu);
    }

    public final void actionPerformed(ActionEvent e) {
        Component source = (Component) e.getSource();
        String name = source.getName();
        // The menu is hidden before the dispatch. A name that matches none of the three branches
        // does nothing more.
        setVisible(false);
        if ("add_files".equals(name)) {
            this.owner.owner.chooseAndAddFolder();
        } else if ("add_playlist".equals(name)) {
            this.owner.owner.importFolder();
        } else if ("add_files_from_itunes".equals(name))
            this.owner.owner.importFromITunes();
    }
}
