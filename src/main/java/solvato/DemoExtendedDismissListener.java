/*
 * Passes the button click to closeDialog, which activates the demo key and then disposes the
 * extended demo dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DemoExtendedDismissListener implements ActionListener {

	private DemoDialogExtended demoDialog;

	DemoExtendedDismissListener(DemoDialogExtended demoDialog) {
		this.demoDialog = demoDialog;
	}

	public final void actionPerformed(ActionEvent e) {
		demoDialog.closeDialog();
	}
}
