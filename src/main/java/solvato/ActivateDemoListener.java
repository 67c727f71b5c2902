/*
 * Handles the demo activation action of an ActivationPopup: StartSplash tries to activate the demo
 * key, and on success the user is told and the application shuts down, while on failure an error
 * message is shown.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActivateDemoListener implements ActionListener {

	private ActivationPopup dialog;

	ActivateDemoListener(ActivationPopup activateDialog) {
		this.dialog = activateDialog;
	}

	/**
	 * activate demo
	 */
	public final void actionPerformed(ActionEvent e) {
		boolean isActivated = StartSplash.activateDemoKey();

		if (isActivated) {
			// inform user
			dialog.setAlwaysOnTop(false);
			WindowUtils.showMessage(dialog.getWindow(), dialog.config
					.getElement("general/dialogs/jdialog[@id='activate_demo']/message"));

			// stop application
			StartSplash.getInstance().shutdown(false);
		}
		// showing error message
		else {
			dialog.setAlwaysOnTop(false);
			WindowUtils.showMessage(dialog, dialog.config.getElement(
					"general/dialogs/jdialog[@id='activate_demo_error']/message"));
			// On-top is restored only on failure, because the popup stays open for another
			// attempt.
			dialog.setAlwaysOnTop(true);
		}
	}

}
