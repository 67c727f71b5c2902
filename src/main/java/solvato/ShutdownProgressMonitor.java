/*
 * A progress monitor whose range is always 0 to 100, whatever min and max are passed in.
 */
package solvato;

import java.awt.Component;

import javax.swing.ProgressMonitor;

/**
 * Progress monitor shown while shutting down.
 * 
 */
final class ShutdownProgressMonitor extends ProgressMonitor {

	ShutdownProgressMonitor(MainFrame frame, Component parentComponent, Object message, String note, int min, int max) {
		// Fixing the range at 0 to 100 matches the percentage values that the progress listener
		// forwards.
		super(parentComponent, message, note, 0, 100);
	}
	/* (non-Javadoc)
	 * @see javax.swing.ProgressMonitor#isCanceled()
	 */
	@Override
	public final boolean isCanceled() {
		
		return super.isCanceled();
	}
}
