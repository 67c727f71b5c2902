/*
 * Handles the back button on the invalid card by returning to the enter card, which is reused and
 * prefilled with the chosen licence path if there is one.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackListener implements ActionListener {
    private ActivationDialog dialog;
    
    BackListener(ActivationDialog activationDialog) {
        dialog = activationDialog;
    }
    
    public final void actionPerformed(ActionEvent actionEvent) {
        dialog.showEnterPanel();
    }
}
