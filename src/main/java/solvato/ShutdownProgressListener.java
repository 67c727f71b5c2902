/*
 * Forwards each "progress" property change to the progress monitor and ignores all other
 * properties.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ProgressMonitor;

/**
 * Forwards the worker's progress to the progress monitor.
 */
final class ShutdownProgressListener implements PropertyChangeListener {

	private ProgressMonitor progressBar;

	ShutdownProgressListener (MainFrame frame, ProgressMonitor monitor) {
		this.progressBar = monitor;
	}
	
	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public final void propertyChange(PropertyChangeEvent evt) {
		if ("progress".equals(evt.getPropertyName())) {
			// The cast relies on SwingWorker firing progress as an Integer, from 0 to 100.
			int progress = (Integer) evt.getNewValue();
			progressBar.setProgress(progress);
		}
	}
}
