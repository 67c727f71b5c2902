/*
 * Disposes the dialog field of the given DemoDialog2 when a close request reaches the window this
 * listener is registered on.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DemoDialogCloseListener extends WindowAdapter {
	
	private DemoDialog2 demoDialog;
	
	DemoDialogCloseListener(DemoDialog2 demoDialog) {
		super();
		
		this.demoDialog = demoDialog;
	}

	@Override
	public final void windowClosing(WindowEvent e) {
		demoDialog.dialog.dispose();
    }
}
