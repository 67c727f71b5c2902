/*
 * Asks the user to confirm opening the purchase page and opens it in the browser only on YES. The
 * dialog title is the text of a check box built from the purchase button's config entry, and the
 * message comes from config. The confirm dialog is shown over the popup window, and a malformed
 * address is only logged.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

import javax.swing.JOptionPane;

final class PurchaseButtonListener implements ActionListener {
	
	private ActivationPopup popup;
	
	PurchaseButtonListener(ActivationPopup popup) {
		this.popup = popup;
    }
	
	public final void actionPerformed(ActionEvent e) {
		String title = popup.config.createCheckBox("activation/jdialog[@id='activation']/jbutton[@id='purchase']").getText();
		String message = popup.config.getString("activation/messages/message[@id='open_website']");
		
		if (WindowUtils.showOptionDialog(popup.getWindow(), message, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			try {
				BrowserLauncher.open(new URL("http://www.vendor.example/index.php?c=cHVyY2hhc2U=&uma=8"));
			} catch (MalformedURLException ex) {
				popup.logger.log(Level.WARNING, "", ex);
			}
		}
	}
}
