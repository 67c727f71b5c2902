package solvato;

import com.l2fprod.util.OS;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Minimize button listener.
 * 
 */
final class MinimizeButtonListener implements ActionListener {
	
	private MainFrame frame;
	
	MinimizeButtonListener (MainFrame frame) {
		this.frame = frame;
		
	}
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent e) {
		if (OS.isMacintosh()) {
			/* Show the dock again when the fullscreen-sized window is minimized */
			if (frame.isScreenSizeMatchingSkin()) {
				MainFrame.setDockVisible(true);
			}
		}	
	}
}
