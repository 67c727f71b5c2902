package solvato;

/**
	This is a utility class in order to toggle the state of the PitchDisplay
	related to the corresponding SoundPlayerPanel.
*/
final class PlayerStateToggleAltListener extends IndexedAction2
{
	private MixerConsole host;
	
	/** Creates a new PlayerStateToggleAltListener. */
	PlayerStateToggleAltListener(MixerConsole host)
	{
		this.host = host;
	}
	
	/** This method toggles the state of the PitchDisplay */
	public final void actionPerformed(MidiStroke command,int id)
	{
		MidiStroke eventState = command;
		// Any command other than NOTE_ON, such as NOTE_OFF, is handled as a release.
		if (eventState.message.getCommand() == MidiStroke.NOTE_ON)
		{
			// A repeated NOTE_ON while the state is already true does not press again.
			if (!host.playerStates[id])
			{
				host.getSoundPlayerPanelByPlayerID(id).getPitchDisplay().press();
				if (id < host.playerStates.length)
				{
					host.playerStates[id] = true;
				}
			}
		}
		else
		{
			host.getSoundPlayerPanelByPlayerID(id).getPitchDisplay().release();
			if (id < host.playerStates.length)
			{
				host.playerStates[id] = false;
			}
		}
	}
}
