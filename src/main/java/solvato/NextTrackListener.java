/*
 * Action listener that skips to the next track by calling prepareMix(true) on the shared
 * AutoMixController.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextTrackListener implements ActionListener {
	private MiniModeWindow miniMode;

	NextTrackListener(MiniModeWindow miniMode) {
		this.miniMode = miniMode;
	}

	/**
	 * skip to next track
	 */
	public final void actionPerformed(ActionEvent e) {
	
		AutoMixController automix = AutoMixController.getInstance();
		
		automix.prepareMix(true);
	}

}
