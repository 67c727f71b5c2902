/*
 * Runnable that steps the gain slider of one player's sound player panel once.
 */
package solvato;

final class GainSliderStepTask
	implements Runnable
{
	private int playerID;
	private Radius1000Controller owner;

	GainSliderStepTask(Radius1000Controller owner, int playerID) {
		this.owner = owner;
		this.playerID = playerID;
	}

	public final void run()
	{
		// The panel is looked up on each run by the player ID fixed at construction.
		SoundPlayer soundPlayerPanel = owner.getSoundPlayerPanelByPlayerID(playerID);
		FrameSearchBackwardButton gainSlider = soundPlayerPanel.getGainSlider();
		gainSlider.step();
	}
}
