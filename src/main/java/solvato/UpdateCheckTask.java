/*
 * A Runnable that creates a StartupTask and runs checkForUpdates with false.
 */
package solvato;

final class UpdateCheckTask implements Runnable {

	UpdateCheckTask (MainFrame frame) {
		
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public final void run () {
		new StartupTask().checkForUpdates(false);
	}
}
