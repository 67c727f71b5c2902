/*
 * Opens a web page in the browser when a click on the popup lands inside linkArea. Clicks
 * elsewhere are ignored, and a malformed address is only logged through the popup's logger.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

final class PopupClickListener extends MouseAdapter {

	private ActivationPopup popup;

	PopupClickListener(ActivationPopup popup) {
		super();
		this.popup = popup;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		if (popup.linkArea.contains(e.getPoint())) {
			try {
				BrowserLauncher.open(new URL("http://www.vendor.example?uma=7"));
			} catch (MalformedURLException mE) {
				popup.logger.log(Level.WARNING, "", mE);
			}
		}
	}
}
