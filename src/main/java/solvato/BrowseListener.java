/*
 * Handles the browse button on the enter card. It stores the file the chooser returns as the
 * dialog's licence file and shows its path in the read-only licence field. It enables activate
 * only when the trimmed purchase id and the licence path are both non-empty, and it never disables
 * the button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BrowseListener implements ActionListener {
    private EnterPanel panel;
    
    BrowseListener(EnterPanel enterPanel) {
        panel = enterPanel;
    }
    
    public final void actionPerformed(ActionEvent actionEvent) {
        final LicenceImportChooser fileChooser = new LicenceImportChooser();
        // The chooser's result replaces licenceFile even when it is null; in that case the field
        // keeps its old text and the button is left as it was.
        panel.dialog.licenceFile = fileChooser.chooseFileIn(ActivationDialog.instance);
        if (panel.dialog.licenceFile != null) {
            ActivationDialog.getLicenceField(panel.dialog).setText(panel.dialog.licenceFile.toString());
            if (!ActivationDialog.getPurchaseIdField(panel.dialog).getText().trim().equals("") &&
                    !ActivationDialog.getLicenceField(panel.dialog).getText().equals("")) {
                ActivationDialog.getActivateButton(panel.dialog).setEnabled(true);
            }
        }
    }
}
