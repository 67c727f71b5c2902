/*
 * Button mode listener that sends playerOneButtonRelease with true for mode 1 and with false for
 * every other mode.
 */
package solvato;

final class PlayerOneButtonReleaseHandler
	implements ButtonModeListener
{
	private AmericanAudioDp2Controller owner;

	PlayerOneButtonReleaseHandler(AmericanAudioDp2Controller owner) {
		this.owner = owner;
	}


	/////////////////////////// ButtonModeListener //////////////////////////

	public final void buttonModeChanged(int button_mode)
	{
		owner.sendMidiOut(AmericanAudioDp2Controller.playerOneButtonRelease,
			(button_mode == 1) ? (true) : (false)
		);
	}
}
