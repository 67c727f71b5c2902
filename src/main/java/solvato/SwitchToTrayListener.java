/*
 * Moves from mini mode to the system tray: it disposes the mini mode window first, then has the
 * main frame minimize itself to the tray.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SwitchToTrayListener implements ActionListener {

	private MiniModeWindow miniMode;

	SwitchToTrayListener(MiniModeWindow miniMode) {
		this.miniMode = miniMode;
	}

	/**
	 * switch to trayMode
	 */
	public final void actionPerformed(ActionEvent e) {
		miniMode.dispose();

		MainFrame.getInstance().minimizeToTray();
	}

}
