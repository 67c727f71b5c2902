/*
 * Runs the update check off the event thread by creating a StartupTask and calling checkForUpdates
 * with true. It always returns null.
 */
package solvato;

import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Runs the update check in the background.
 */
final class StartupWorker extends SwingWorker<Object, Object> {

	private MainFrame frame;
	
	StartupWorker (MainFrame frame) {
		this.frame = frame;
	}
	
	/* (non-Javadoc)
	 * @see org.jdesktop.swingworker.SwingWorker#doInBackground()
	 */
	protected final Object doInBackground() {
		
		StartupTask task = null;
		try {
			// Errors while constructing the task are logged as warnings.
			task = new StartupTask();
		} catch (Exception ex) {
			frame.logger.log(Level.WARNING, "", ex);
		}
		
		task.checkForUpdates(true);
		
		return null;
	}
}
