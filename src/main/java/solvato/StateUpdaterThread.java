/*
 * Polling loop that refreshes the toolbar button states and then sleeps for
 * ToolbarStateUpdater.pollIntervalMillis, repeating until the owner's stopped flag is set.
 */
package solvato;

import java.util.logging.Level;

final class StateUpdaterThread extends Thread
{
	private ToolbarStateUpdater owner;

	StateUpdaterThread(ToolbarStateUpdater owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		while (!owner.stopped)
		{
			owner.updateButtonStates();
			try
			{
				sleep(ToolbarStateUpdater.pollIntervalMillis);
			}
			catch (InterruptedException ex)
			{
				// An interrupt is only logged and the loop goes on; only the stopped flag ends it.
				owner.logger.log(Level.WARNING, "", ex);
			}
		}
	}
}
