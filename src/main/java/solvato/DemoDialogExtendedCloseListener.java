/*
 * Closing the extended demo dialog from its window frame shuts the start splash down through
 * StartSplash, rather than only disposing the dialog.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DemoDialogExtendedCloseListener extends WindowAdapter {
	
	private DemoDialogExtended demoDialog;
	
	DemoDialogExtendedCloseListener(DemoDialogExtended demoDialog) {
		super();
		
		this.demoDialog = demoDialog;
	}

	@Override
	public final void windowClosing(WindowEvent e) {
		StartSplash.getInstance().shutdown(true);
    }
}
