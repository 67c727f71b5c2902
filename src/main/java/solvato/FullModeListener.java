/*
 * Action listener that leaves mini mode by calling restoreMainWindow on the stored MiniModeWindow.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FullModeListener implements ActionListener {

	private MiniModeWindow miniMode;

	FullModeListener(MiniModeWindow miniMode) {
		this.miniMode = miniMode;
	}

	/**
	 * switch back to the main window
	 */
	public final void actionPerformed(ActionEvent e) {
		miniMode.restoreMainWindow();
	}

}
