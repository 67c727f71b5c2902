/*
 * Counts the popup down by one on each timer tick and repaints the digits; at zero it stops the
 * timer and enables the start button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CountdownListener implements ActionListener {

	private ActivationPopup popup;
	
	CountdownListener(ActivationPopup popup) {
		this.popup = popup;
	}
	
	public final void actionPerformed(ActionEvent e) {
		popup.countdown--;
		
		if (popup.countdown == 0) {
			popup.countdownTimer.stop();
			popup.startButton.setEnabled(true);
		}
		popup.repaint();
	}
}
