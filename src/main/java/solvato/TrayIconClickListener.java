/*
 * Leaves tray mode on a tray icon click: it removes the controller's icon from the system tray,
 * then calls setTrayMode(false) to unsubscribe and show the main frame.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrayIconClickListener implements ActionListener {

	private SystemTrayController controller;

	TrayIconClickListener(SystemTrayController controller) {
		this.controller = controller;
	}

	/**
	 * make main window visible
	 */
	public final void actionPerformed(ActionEvent e) {
		controller.systemTray.removeTrayIcon(controller.trayIcon);
		controller.setTrayMode(false);
	}
}
