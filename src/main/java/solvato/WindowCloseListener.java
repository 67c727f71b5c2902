/*
 * Window listener that disposes the importer frame when a windowClosed event arrives for it.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {
    private ImporterPanel owner;

    WindowCloseListener(ImporterPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void windowClosed(WindowEvent e) {
        this.owner.frame.dispose();
    }
}
