package solvato;

/**
	This is a utility class in order to start and stop the deck timer
	related to the corresponding SoundPlayerPanel.
*/
final class DeckTimerToggleListener extends IndexedAction2
{
	private MixerConsole host;
	
	/** Creates a new DeckTimerToggleListener. */
	DeckTimerToggleListener(MixerConsole host)
	{
		this.host = host;
	}
	
	/** This method starts the timer on note on and stops it otherwise. */
	public final void actionPerformed(MidiStroke command,int id)
	{
		host.getSoundPlayerPanel(id);
		
		MidiStroke eventState = command;
		
		if (eventState.message.getCommand() == MidiStroke.NOTE_ON)
		{
			if (!host.searchBackwardTimers[id - 1].isRunning())
			{
				host.searchBackwardTimers[id - 1].start();
			}
		}
		else
		{
			if (host.searchBackwardTimers[id - 1] != null && host.searchBackwardTimers[id - 1].isRunning())
			{
				host.searchBackwardTimers[id - 1].stop();
			}
		}
	}
}
