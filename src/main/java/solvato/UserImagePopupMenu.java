/*
 * A lazily created single popup menu for the user image panel. ComponentFactory builds its items
 * from a skin path and registers this object as their action listener. Each action is dispatched
 * on the source component's name, loading or removing the image, and the menu then hides itself.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class UserImagePopupMenu extends BaseMenu implements ActionListener {
    /**
     * Only the first caller's panel is kept. Later calls with another panel still get a menu that
     * acts on the first one.
     */
    public static UserImagePopupMenu getInstance(UserImagePanel panel) {
        if (instance == null) {
            instance = new UserImagePopupMenu(panel);
        }
        return instance;
    }

    private UserImagePopupMenu(UserImagePanel panel) {
        this.panel = panel;
        ComponentFactory.getInstance().registerMenu("middleconsole/userpanel/popupmenu", this, this);
    }

    public final void actionPerformed(ActionEvent e) {
        Component comp = (Component) e.getSource();
        // Item names come from the registered menu definition. Any name other than "load_image" or
        // "remove_image" just closes the menu.
        String cmd = comp.getName();
        if (cmd.equals("load_image")) {
            panel.chooseImage();
        } else if (cmd.equals("remove_image")) {
            panel.clearImage();
        }
        setVisible(false);
    }

    protected final void firePopupMenuCanceled() {
        super.firePopupMenuCanceled();
    }

    protected final void firePopupMenuWillBecomeInvisible() {
        super.firePopupMenuWillBecomeInvisible();
    }

    protected final void firePopupMenuWillBecomeVisible() {
        super.firePopupMenuWillBecomeVisible();
    }

    private static UserImagePopupMenu instance;
    private UserImagePanel panel;
}
