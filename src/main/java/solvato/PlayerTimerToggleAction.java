/*
 * MIDI action that starts a player's search-forward timer on a stroke whose data2 is above
 * threshold and stops it otherwise, indexing timers by playerID minus one.
 */
package solvato;

final class PlayerTimerToggleAction extends IndexedAction2
{
	private Radius1000Controller owner;

	PlayerTimerToggleAction(Radius1000Controller owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final MidiStroke stroke, int playerID)
	{
		int vel = stroke.getData2();
		if(vel > owner.threshold)
		{
			// Starting only an idle timer keeps repeated presses from restarting it.
			if(!owner.searchForwardTimers[(playerID - 1)].isRunning())
			{
				owner.searchForwardTimers[(playerID - 1)].start();
			}
		}
		else
		{
			if(owner.searchForwardTimers[(playerID - 1)] != null && owner.searchForwardTimers[(playerID - 1)].isRunning())
			{
				owner.searchForwardTimers[(playerID - 1)].stop();
			}
		}
	}
}
