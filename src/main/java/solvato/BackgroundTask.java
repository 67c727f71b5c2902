package solvato;

import org.jdesktop.swingworker.SwingWorker;

/**
 * A task that adds files in the background, shown by an {@link AddFilesDialog}: it tells the number of
 * files it works on and stops when the dialog aborts it.
 */
public abstract class BackgroundTask extends SwingWorker {

	private volatile boolean aborted = false;

	/** @return the number of files the task works on */
	public abstract int getProgressMax();

	public final boolean isAborted() {
		return aborted;
	}

	public final void setAborted(boolean aborted) {
		this.aborted = aborted;
	}
}
