/*
 * Stores result 1 on the demo dialog and disposes it, so the caller reading getResult after the
 * modal wait sees the demo-start choice.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DemoStartListener implements ActionListener {
	
	private DemoDialog2 demoDialog;
	
	DemoStartListener(DemoDialog2 demoDialog) {
		this.demoDialog = demoDialog;
	}
	
	public final void actionPerformed(ActionEvent e) {
		demoDialog.result = 1;
		demoDialog.dialog.dispose();
	}
}
