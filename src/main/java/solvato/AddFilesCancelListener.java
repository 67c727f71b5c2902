/*
 * Cancel-button handler for the add-files dialog: a click only marks the dialog's task as aborted
 * and leaves the task to stop itself.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddFilesCancelListener implements ActionListener {
    
    private AddFilesDialog dialog;

    AddFilesCancelListener(AddFilesDialog owner) {
        this.dialog = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        dialog.task.setAborted(true);
    }
}
