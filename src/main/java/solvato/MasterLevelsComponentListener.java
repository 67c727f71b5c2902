/*
 * Starts the master level refresh timer when the watched component is shown and stops it when
 * hidden, so master levels are polled only while visible; resizes and moves are ignored.
 */
package solvato;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

final class MasterLevelsComponentListener implements ComponentListener {

    private MasterLevelsPanel panel;

    MasterLevelsComponentListener(MasterLevelsPanel panel) {
        this.panel = panel;
    }

    public final void componentResized(ComponentEvent e) {}

    public final void componentMoved(ComponentEvent e) {}

    public final void componentShown(ComponentEvent e) {
        panel.refreshTimer.start();
    }

    public final void componentHidden(ComponentEvent e) {
        panel.refreshTimer.stop();
    }
}
