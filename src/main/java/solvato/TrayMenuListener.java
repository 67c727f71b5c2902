package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrayMenuListener implements ActionListener {

	private SystemTrayController controller;

	TrayMenuListener(SystemTrayController controller) {
		this.controller = controller;
	}

	/**
	 * Handles the menu clicks on the tray icon.
	 */
	public final void actionPerformed(ActionEvent e) {
		String sAction = e.getActionCommand();

		// close application
		if ("quit".equals(sAction)) {
			boolean quit = MainFrame.getInstance().requestShutdown(false);
			if (quit)
				controller.systemTray.removeTrayIcon(controller.trayIcon);
			return;
		}

		// make main window visible
		if ("show_solvato".equals(sAction)) {
			controller.systemTray.removeTrayIcon(controller.trayIcon);
			MainFrame.getInstance().setVisible(true);
			MainFrame.getInstance().toFront();
			return;
		}

		// switch to mini mode
		if ("switch_to_minimode".equals(sAction)) {
			MainFrame.getInstance().showMiniMode();
			controller.systemTray.removeTrayIcon(controller.trayIcon);
		}

		// skip to next track
		if ("next_track".equals(sAction)) {
			AutoMixController.getInstance().prepareMix(true);
		}
	}

}
