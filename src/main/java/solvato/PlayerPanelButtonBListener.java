package solvato;

/**
	This is a utility class in order to trigger the b button
	of the PlayerPanel when its corresponding button on the hardware device
	is pressed.
*/
final class PlayerPanelButtonBListener extends IndexedAction2
{
	private MixerConsole host;
	
	/** Creates a new PlayerPanelButtonBListener. */
	PlayerPanelButtonBListener(MixerConsole host)
	{
		this.host = host;
	}
	
	/** This method clicks the corresponding PlayerPanel's button B. */
	public final void actionPerformed(MidiStroke command,int id)
	{
		host.getSoundPlayerPanel(id).getNextTrackToggle().doClick(0);
	}
}
