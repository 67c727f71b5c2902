/*
 * Button mode listener that sends playerTwoButtonPress with true for mode 1 and with false for
 * every other mode.
 */
package solvato;

final class PlayerTwoButtonPressHandler
	implements ButtonModeListener
{
	private AmericanAudioDp2Controller owner;

	PlayerTwoButtonPressHandler(AmericanAudioDp2Controller owner) {
		this.owner = owner;
	}

	////////////////////////////// ButtonModeListener /////////////////////////

	public final void buttonModeChanged(int button_mode)
	{
		owner.sendMidiOut(AmericanAudioDp2Controller.playerTwoButtonPress,
			(button_mode == 1) ? (true) : (false)
		);
	}
}
