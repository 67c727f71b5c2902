/*
 * Stores result 2 on the demo dialog and disposes its window, which returns control to the code
 * waiting on the modal dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DemoBafreeListener implements ActionListener {
	
	private DemoDialog2 demoDialog;
	
	DemoBafreeListener(DemoDialog2 demoDialog) {
		this.demoDialog = demoDialog;
	}
	
	public final void actionPerformed(ActionEvent e) {
		demoDialog.result = 2;
		demoDialog.dialog.dispose();
	}
}
