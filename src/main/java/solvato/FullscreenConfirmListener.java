package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Leaves fullscreen and closes the confirmation dialog when the timer fires.
 */
final class FullscreenConfirmListener implements ActionListener {

	private MainFrame frame;
	private JDialog[] dialogs;
	
	FullscreenConfirmListener (MainFrame frame, JDialog[] dialog) {
		this.frame = frame;
		this.dialogs = dialog;
	}
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent arg0) {
		frame.setFullscreen(false);
		if (dialogs[0] != null) {
			dialogs[0].dispose();	
		}
	}
}
