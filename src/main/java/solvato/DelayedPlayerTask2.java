package solvato;

import java.util.TimerTask;

/**
 * Updates the time mode of the second player.
 */
 final class DelayedPlayerTask2 extends TimerTask
{
	private Radius1000Controller owner;

	DelayedPlayerTask2(Radius1000Controller owner) {
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		owner.updateTimeMode(2);
	}
}
