/*
 * Opens the activation dialog, owned by the main frame and kept above other windows, when the
 * popup's activate button is pressed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActivateButtonListener implements ActionListener {

	ActivateButtonListener(ActivationPopup popup) {
	}

	public final void actionPerformed(ActionEvent e) {
		// display a register dialog.
		ActivationDialog dialog = ActivationDialog.getInstance(MainFrame.getInstance());
		dialog.setAlwaysOnTop(true);
		dialog.setVisible(true);
	}
}
