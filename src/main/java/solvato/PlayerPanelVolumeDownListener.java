/*
 * Calls decrease on the fader of the player panel found by player id for every message, whatever
 * its command.
 */
package solvato;

final class PlayerPanelVolumeDownListener extends IndexedAction2
{
	private MixerConsole host;
	
	PlayerPanelVolumeDownListener(MixerConsole host)
	{
		this.host = host;
	}
	
	public final void actionPerformed(MidiStroke command,int id)
	{
		host.getSoundPlayerPanelByPlayerID(id).getFader().decrease();
	}
}
