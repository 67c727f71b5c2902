/*
 * Makes the right mouse button act momentarily on a MuteButton: pressing selects it and releasing
 * deselects it, so muting lasts only while held.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class MuteMouseListener extends MouseAdapter {

    private MuteButton muteButton;


    MuteMouseListener(MuteButton muteButton) {

        this.muteButton = muteButton;
    }

    public final void mouseReleased(MouseEvent event) {
        if (SwingUtilities.isRightMouseButton(event)) {
            muteButton.setSelected(false);
        }
    }

    public final void mousePressed(MouseEvent event) {
        if (SwingUtilities.isRightMouseButton(event)) {
            muteButton.setSelected(true);
        }
    }
}
