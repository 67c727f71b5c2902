/*
 * Handles close on the licence info card. It re-runs showLicenceInfo to pick the right card, then
 * disposes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseLicenceInfoListener implements ActionListener {
    private ActivationDialog dialog;
    
    CloseLicenceInfoListener(ActivationDialog activationDialog) {
        dialog = activationDialog;
    }
    
    public final void actionPerformed(ActionEvent actionEvent) {
        dialog.showLicenceInfo();
        dialog.dispose();
    }
}
