/*
 * Handles window and resize events for the main frame. A close request picks exactly one action
 * from system preferences: a confirmation dialog, the tray, mini mode, or shutdown. On Mac,
 * restoring the window hides the dock again when the frame matches the screen size. Resizes are
 * clamped back to the frame's stored size.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;

/**
 * Simple WindowListener for the {@link MainFrame} class
 * 
 */
public final class MainFrameListener extends ComponentAdapter
		implements WindowListener, WindowStateListener {

	private MainFrame frame;
	
	/**
	 * Constructor
	 * @param frame	the main frame
	 */
	public MainFrameListener (MainFrame frame) {
		this.frame = frame;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowActivated(java.awt.event.WindowEvent)
	 */
	public final void windowActivated (WindowEvent we) {}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowClosed(java.awt.event.WindowEvent)
	 */
	public final void windowClosed (WindowEvent we) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowClosing(java.awt.event.WindowEvent)
	 */
	public final void windowClosing (WindowEvent we) {
		// The checks run in a fixed priority: asking first wins over tray, and tray wins over mini
		// mode. Only when none of these preferences is set does the frame shut down directly.
		if (SystemPreferences.getInstance().isAskOnFrameClosing()) {
			ExitConfirmDialog dlg = new ExitConfirmDialog(frame);
			dlg.setVisible(true);
		} else {
			if (SystemPreferences.getInstance().isTrayOnFrameClosing()) {
				frame.minimizeToTray();
			} else if (SystemPreferences.getInstance().isMinimodeOnFrameClosing()) {
				MainFrame.showMiniMode();
			} else {
				frame.requestShutdown(false);	
			}
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowDeactivated(java.awt.event.WindowEvent)
	 */
	public final void windowDeactivated (WindowEvent we) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowDeiconified(java.awt.event.WindowEvent)
	 */
	public final void windowDeiconified (WindowEvent we) {

		// Only Mac takes this path, so deiconifying on other systems does nothing.
		if (OS.isMacintosh()) {
			/* Hide the dock again when a fullscreen-sized window is restored */
			if (frame.isScreenSizeMatchingSkin()) {
				MainFrame.setDockVisible(false);
			}
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowIconified(java.awt.event.WindowEvent)
	 */
	public final void windowIconified (WindowEvent we) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowOpened(java.awt.event.WindowEvent)
	 */
	public final void windowOpened(WindowEvent we) {}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowStateListener#windowStateChanged(java.awt.event.WindowEvent)
	 */
	public final void windowStateChanged (WindowEvent we) {
		we.getNewState();
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ComponentAdapter#componentResized(java.awt.event.ComponentEvent)
	 */
	@Override
	public final void componentResized (ComponentEvent ce) {
		// Growing either dimension past the stored size resets both dimensions. For example, with
		// a stored size of 800x600, a drag to 900x500 is set back to 800x600, so the height change
		// is undone as well. Shrinking both dimensions is kept.
		if (frame.getWidth() > frame.size.width) {
			frame.setSize(frame.size);
		} else if (frame.getHeight() > frame.size.height) {
			frame.setSize(frame.size);
		} 
	}
}
