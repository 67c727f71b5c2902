package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Buy button of the extended demo dialog: offers to open the purchase page.
 */
final class DemoExtendedBuyListener implements ActionListener {

	private DemoDialogExtended demoDialog;

	DemoExtendedBuyListener(DemoDialogExtended demoDialog) {
		this.demoDialog = demoDialog;
	}

	public final void actionPerformed(ActionEvent e) {
		demoDialog.openPurchaseWebsite();
	}
}
