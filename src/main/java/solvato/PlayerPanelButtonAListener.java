package solvato;

/**
	This is a utility class in order to trigger the button A
	of the PlayerPanel when its corresponding button on the hardware device
	is pressed.
*/
final class PlayerPanelButtonAListener extends IndexedAction2
{
	private MixerConsole host;
	
	/** Creates a new PlayerPanelButtonAListener. */
	PlayerPanelButtonAListener(MixerConsole host)
	{
		this.host = host;
	}
	
	/** This method clicks the corresponding PlayerPanel's button A. */
	public final void actionPerformed(MidiStroke command,int id)
	{
		host.getSoundPlayerPanel(id).getPlayPauseButton().doClick(0);
	}
}
