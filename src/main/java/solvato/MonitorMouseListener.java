/*
 * Makes the right mouse button act momentarily on a MonitorButton: pressing selects it and
 * releasing deselects it, so the effect lasts only while the button is held.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class MonitorMouseListener extends MouseAdapter {

    private MonitorButton monitorButton;


    MonitorMouseListener(MonitorButton monitorButton) {

        this.monitorButton = monitorButton;
    }

    public final void mouseReleased(MouseEvent event) {
        if (SwingUtilities.isRightMouseButton(event)) {
            monitorButton.setSelected(false);
        }
    }

    public final void mousePressed(MouseEvent event) {
        if (SwingUtilities.isRightMouseButton(event)) {
            monitorButton.setSelected(true);
        }
    }
}
