/*
 * Handles the change button on the licence info card by reopening the enter card so a different
 * licence can be activated.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChangeLicenceListener implements ActionListener {
    private ActivationDialog dialog;
    
    ChangeLicenceListener(ActivationDialog activationDialog) {
        dialog = activationDialog;
    }
    
    public final void actionPerformed(ActionEvent actionEvent) {
        dialog.showEnterPanel();
    }
}
