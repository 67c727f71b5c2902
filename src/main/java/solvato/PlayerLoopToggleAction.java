/*
 * MIDI action that starts a player's search-backward timer on a stroke above threshold and stops
 * it otherwise; the timer index is playerID minus one.
 */
package solvato;

final class PlayerLoopToggleAction extends IndexedAction2
{
	private Radius1000Controller owner;

	PlayerLoopToggleAction(Radius1000Controller owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final MidiStroke stroke, int playerID)
	{
		int vel = stroke.getData2();

		SoundPlayer player = owner.getSoundPlayerPanelByPlayerID(playerID);

		if(vel > owner.threshold)
		{
			// Starting only when the timer is idle means repeated press strokes don't restart it.
			if(!owner.searchBackwardTimers[(playerID - 1)].isRunning())
			{
				owner.searchBackwardTimers[(playerID - 1)].start();
			}
		}
		else
		{
			if(owner.searchBackwardTimers[(playerID - 1)] != null && owner.searchBackwardTimers[(playerID - 1)].isRunning())
			{
				owner.searchBackwardTimers[(playerID - 1)].stop();
			}
		}
	}
}
