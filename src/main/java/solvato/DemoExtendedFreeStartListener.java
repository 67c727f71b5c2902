package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Free start button of the extended demo dialog: starts the free edition.
 */
final class DemoExtendedFreeStartListener implements ActionListener {

	private DemoDialogExtended demoDialog;

	DemoExtendedFreeStartListener(DemoDialogExtended demoDialog) {
		this.demoDialog = demoDialog;
	}

	public final void actionPerformed(ActionEvent e) {
		demoDialog.startFreeDemo();
	}
}
