package solvato;

/**
	This is a utility class in order to start and stop the timer
	related to the corresponding SoundPlayerPanel while it is playing.
*/
final class PlayerTimerToggleListener extends IndexedAction2
{
	private MixerConsole host;
	
	/** Creates a new PlayerTimerToggleListener. */
	PlayerTimerToggleListener(MixerConsole host)
	{
		this.host = host;
	}
	
	/** This method starts the timer on note on and stops it otherwise. */
	public final void actionPerformed(MidiStroke command,int id)
	{
		SoundPlayer sP = host.getSoundPlayerPanel(id);
		
		if (sP.isPlaying() && !sP.getDeck().isSearching())
		{
			MidiStroke eventState = command;
			
			if (eventState.message.getCommand() == MidiStroke.NOTE_ON)
			{
				if (!host.searchForwardTimers[id - 1].isRunning())
				{
					host.searchForwardTimers[id - 1].start();
				}
			}
			else
			{
				if (host.searchForwardTimers[id - 1] != null && host.searchForwardTimers[id - 1].isRunning())
				{
					host.searchForwardTimers[id - 1].stop();
				}
			}
		}	
	}
}
