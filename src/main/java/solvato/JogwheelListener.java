package solvato;

/**
	This is a utility class in order to trigger the jogwheels.
*/
final class JogwheelListener extends IndexedAction2
{
	private MixerConsole host;
	
	/** Creates a new JogwheelListener. */
	JogwheelListener(MixerConsole host)
	{
		this.host = host;
	}
	
	/**
		This method is called when the jogwheel is turned.
		While the player is playing and not searching, the jogwheel is used for pitching,
		otherwise for frame searching.
	*/
	public final void actionPerformed(MidiStroke command,int id)
	{
		SoundPlayer sP = host.getSoundPlayerPanelByPlayerID(id);
		if (sP.isPlaying() && !sP.getDeck().isSearching())
		{
			// the pitch timers are indexed by the deck that the id resolves to (the one-deck key map's -1 included)
			host.jogwheelForPitching(sP.getDeckIndex(),command);
		}
		else
		{
			host.jogwheelForFrameSearching(id,command);
		}
	}
}
