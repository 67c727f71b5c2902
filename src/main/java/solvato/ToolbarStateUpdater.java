/*
 * Enables or disables the fading panel's push and switch buttons from flags on both players'
 * command queues and on the fading layout manager. The single instance registers as a listener on
 * all three sources when it is created, so refreshes come through update and, after start, from a
 * polling thread. stop sets a flag that ends the thread's loop once its current sleep finishes.
 */
package solvato;

import java.util.logging.Logger;

public class ToolbarStateUpdater implements StateListener
{
	private static ToolbarStateUpdater instance;
	private Thread updaterThread;
	/**
	 * Written by stop and read by the polling thread before each cycle.
	 */
	boolean stopped = false;
	Logger logger = Logger.getLogger(ToolbarStateUpdater.class.getName());
	/**
	 * Read before each sleep, so a change takes effect from the next cycle.
	 */
	public static long pollIntervalMillis = 1000;

	private ToolbarStateUpdater()
	{
		PlayerManager.getInstance().getLeftPlayer().getCommandQueue().addListener(this);
		PlayerManager.getInstance().getRightPlayer().getCommandQueue().addListener(this);
		FadingPanel.getInstance().getLayoutManager().addListener(this);
	}

	public final void start()
	{
		updaterThread = new StateUpdaterThread(this);
		updaterThread.start();
	}

	public final void stop()
	{
		stopped = true;
	}

	public static ToolbarStateUpdater getInstance()
	{
		if (instance == null)
		{
			instance = new ToolbarStateUpdater();
		}
		return instance;
	}

	public final void update()
	{
		updateButtonStates();		
	}

	public final void updateButtonStates()
	{
		ComponentState leftState;
		ComponentState rightState;
		
		leftState = PlayerManager.getInstance().getLeftPlayer().getCommandQueue();
		rightState = PlayerManager.getInstance().getRightPlayer().getCommandQueue();

		boolean isFaded = FadingPanel.getInstance().getLayoutManager().getFlag(2);
		// Flag 1 on either queue disables only the push button, and the block below always sets
		// both buttons afterwards. For example, with flag 1 set, flag 2 clear and no fade, both
		// buttons end up enabled.
		if (leftState.getFlag(1) || rightState.getFlag(1))
		{
			FadingPanel.getInstance().getPushButton().setEnabled(false);
		}
		if (leftState.getFlag(2) || rightState.getFlag(2) || isFaded)
		{
			FadingPanel.getInstance().getPushButton().setEnabled(false);
			FadingPanel.getInstance().getSwitchButton().setEnabled(false);
		}
		else
		{
			FadingPanel.getInstance().getPushButton().setEnabled(true);
			FadingPanel.getInstance().getSwitchButton().setEnabled(true);
		}
	}
}
