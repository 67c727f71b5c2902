package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Activate button of the extended demo dialog: opens the activation dialog.
 */
final class DemoExtendedActivateListener implements ActionListener {

	private DemoDialogExtended demoDialog;

	DemoExtendedActivateListener(DemoDialogExtended demoDialog) {
		this.demoDialog = demoDialog;
	}

	public final void actionPerformed(ActionEvent e) {
		demoDialog.showActivationDialog();
	}
}
