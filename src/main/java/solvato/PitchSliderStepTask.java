/*
 * Runnable that, each time it runs, looks up the stored player's sound player panel and steps its
 * fader once.
 */
package solvato;

final class PitchSliderStepTask
	implements Runnable
{
	private int playerID;
	private Radius1000Controller owner;

	PitchSliderStepTask(Radius1000Controller owner, int playerID) {
		this.owner = owner;
		this.playerID = playerID;
	}

	public final void run()
	{
		SoundPlayer soundPlayerPanel = owner.getSoundPlayerPanelByPlayerID(playerID);
		ValueModel pitchSlider = soundPlayerPanel.getFader();
		pitchSlider.step();
	}
}
