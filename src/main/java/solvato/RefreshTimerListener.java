/*
 * Timer listener that refreshes the mini mode time display on each tick through updateTimeDisplay.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshTimerListener implements ActionListener {

	private MiniModeWindow miniMode;

	RefreshTimerListener(MiniModeWindow miniMode) {
		this.miniMode = miniMode;
	}

	/**
	 * transfer new time info to display
	 */
	public final void actionPerformed(ActionEvent e) {
		miniMode.updateTimeDisplay();
	}
}
