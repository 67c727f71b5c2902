/*
 * Timer task whose every run calls the owner controller's updateTimeMode with 1.
 */
package solvato;

import java.util.TimerTask;

final class DelayedPlayerTask1 extends TimerTask
{
	private Radius1000Controller owner;

	DelayedPlayerTask1(Radius1000Controller owner) {
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		owner.updateTimeMode(1);
	}
}
