/*
 * MIDI action that, for a stroke whose data2 is above the owner's threshold, calls increase once
 * on the given player's fader; lower values are ignored.
 */
package solvato;

final class SoundPlayerStopAction extends IndexedAction2
{
	private Radius1000Controller owner;

	SoundPlayerStopAction(Radius1000Controller owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final MidiStroke stroke, int playerID)
	{
		int vel = stroke.getData2();

		if(vel > owner.threshold)
		{
			SoundPlayer soundPlayerPanel = owner.getSoundPlayerPanelByPlayerID(playerID);
			soundPlayerPanel.getFader().increase();
		}
	}
}
