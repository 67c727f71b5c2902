package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Cancel" button of the setup dialog: reloads the stored settings into every page and closes the dialog.
 */
final class CloseActionListener implements ActionListener {
    private SetupDialog dialog;

    CloseActionListener(SetupDialog setupDialog) {
        dialog = setupDialog;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        // the pages reload the stored values in apply()
        SetupDialog.applySettings(dialog, true);
    }
}
