package solvato;

import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The update check. STAND-IN: the vendor's update server is not reachable and its address is
 * not in the code, so the check finds no update; when the user asked for it, it says so.
 */
public final class StartupTask {

	private static Logger logger = Logger.getLogger(StartupTask.class.getName());

	public StartupTask() {
	}

	/**
	 * Checks for a newer version of the program.
	 *
	 * @param userInitiated true when the user chose "check for updates" (the result is shown),
	 *                      false for the check at start-up (nothing is shown when there is no update)
	 * @return true if an update is available
	 */
	public final boolean checkForUpdates(boolean userInitiated) {
		logger.info("Update check: no update server, no update available");
		if (userInitiated) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					JOptionPane.showMessageDialog(MainFrame.getInstance(),
						ComponentFactory.getInstance().getText("main/update_check/no_update"),
						ComponentFactory.getInstance().getText("main/update_check/title"),
						JOptionPane.INFORMATION_MESSAGE);
				}
			});
		}
		return false;
	}
}
