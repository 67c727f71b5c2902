/*
 * Runnable that reaches through the owning action to its controller and calls doClick(0) on the
 * given player's level meter.
 */
package solvato;

final class SoundPlayerClickTask
	implements Runnable
{
	private int playerID;
	private SoundPlayerSelectTwoAction owner;

	SoundPlayerClickTask(SoundPlayerSelectTwoAction owner, int playerID) {
		this.owner = owner;
		this.playerID = playerID;
	}

	public final void run()
	{
		owner.owner.getSoundPlayerPanel(playerID).getLevelMeter().doClick(0);
	}
}
