/*
 * Window-close handler for the add-files dialog; since the dialog turns off default closing,
 * closing the window only marks the task aborted and does not dispose it.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class AddFilesCloseListener extends WindowAdapter {
    
    private AddFilesDialog dialog;
    
    AddFilesCloseListener(AddFilesDialog owner) {
        this.dialog = owner;
    }
    
    /**
     * Aborts the task when the window is closed.
     */
    @Override
    public final void windowClosing(WindowEvent event) {
        dialog.task.setAborted(true);
    }
}
