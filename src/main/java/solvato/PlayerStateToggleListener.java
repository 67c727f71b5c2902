package solvato;

/**
	This is a utility class in order to toggle the state of the TempoDisplay
	related to the corresponding SoundPlayerPanel.
*/
final class PlayerStateToggleListener extends IndexedAction2
{
	private MixerConsole host;
	
	/** Creates a new PlayerStateToggleListener. */
	PlayerStateToggleListener(MixerConsole host)
	{
		this.host = host;
	}
	
	/** This method toggles the state of the TempoDisplay */
	public final void actionPerformed(MidiStroke command,int id)
	{
		MidiStroke eventState = command;
		if (eventState.message.getCommand() == MidiStroke.NOTE_ON)
		{
			if (!host.playerStates[id])
			{
				host.getSoundPlayerPanelByPlayerID(id).getTempoDisplay().press();
				host.playerStates[id] = true;
			}
		}
		else
		{
			host.getSoundPlayerPanelByPlayerID(id).getTempoDisplay().release();
			host.playerStates[id] = false;
		}
	}
}
