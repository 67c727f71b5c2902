package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "OK" button of the setup dialog: stores the settings of every page and closes the dialog.
 */
final class EnableActionListener implements ActionListener {
    private SetupDialog dialog;

    EnableActionListener(SetupDialog setupDialog) {
        dialog = setupDialog;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        // the pages store their values in discardChanges()
        SetupDialog.discardSettings(dialog, true);
    }
}
