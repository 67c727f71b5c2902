package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Apply" button of the setup dialog: stores the settings of every page and keeps the dialog open.
 */
final class ToggleActionListener implements ActionListener {
    private SetupDialog dialog;

    ToggleActionListener(SetupDialog setupDialog) {
        dialog = setupDialog;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        // the pages store their values in discardChanges()
        SetupDialog.discardSettings(dialog, false);
    }
}
