/*
 * Button mode listener that sends playerTwoButtonRelease with true for mode 1 and with false for
 * every other mode.
 */
package solvato;

final class PlayerTwoButtonReleaseHandler
	implements ButtonModeListener
{
	private AmericanAudioDp2Controller owner;

	PlayerTwoButtonReleaseHandler(AmericanAudioDp2Controller owner) {
		this.owner = owner;
	}

	/////////////////////////// ButtonModeListener ////////////////////////

	public final void buttonModeChanged(int button_mode)
	{
		owner.sendMidiOut(AmericanAudioDp2Controller.playerTwoButtonRelease,
			(button_mode == 1) ? (true) : (false)
		);
	}
}
