package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Escape key of the setup dialog: cancels like the "Cancel" button.
 */
final class CloseAction extends AbstractAction {
    private SetupDialog dialog;

    CloseAction(SetupDialog setupDialog) {
        dialog = setupDialog;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        SetupDialog.applySettings(dialog, true);
    }
}
