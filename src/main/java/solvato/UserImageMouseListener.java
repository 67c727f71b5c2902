/*
 * Mouse handling for the user image panel. A press opens the image chooser if no image is shown,
 * and otherwise shows the shared popup menu at the pointer. Entering and leaving switch the label
 * between hover and idle link colours.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class UserImageMouseListener extends MouseAdapter {

    UserImageMouseListener(UserImagePanel userimagepanel) {
        panel = userimagepanel;
    }

    public final void mousePressed(MouseEvent e) {
        if (panel.scaledImage == null) {
            panel.chooseImage();
        } else {
            UserImagePopupMenu menu = UserImagePopupMenu.getInstance(panel.getSelf());
            // The press coordinates are relative to the pressed component, so the menu opens
            // exactly where the user pressed.
            menu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    public final void mouseEntered(MouseEvent mouseevent) {
        panel.label.setForeground(Theme.linkHoverColor);
    }

    public final void mouseExited(MouseEvent mouseevent) {
        panel.label.setForeground(Theme.linkIdleColor);
    }

    private UserImagePanel panel;
}
