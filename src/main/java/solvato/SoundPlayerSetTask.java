/*
 * Runnable that finds the player's panel through the parent action's controller and sets its fader
 * to the stored value, passing true as the second argument.
 */
package solvato;

final class SoundPlayerSetTask
	implements Runnable
{
	private int playerID;
	private int value;
	private RadiusPlayerIdAction parent;

	SoundPlayerSetTask(RadiusPlayerIdAction parent, int playerID, int value) {
		this.parent = parent;
		this.playerID = playerID;
		this.value = value;
	}

	public final void run()
	{
		SoundPlayer soundPlayerPanel = parent.owner.getSoundPlayerPanelByPlayerID(playerID);
		soundPlayerPanel.getFader().setValue(value , true);
	}
}
