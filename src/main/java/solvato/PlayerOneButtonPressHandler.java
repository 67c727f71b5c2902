/*
 * Button mode listener that sends playerOneButtonPress with true for mode 1 and with false for
 * every other mode.
 */
package solvato;

final class PlayerOneButtonPressHandler
	implements ButtonModeListener
{
	private AmericanAudioDp2Controller owner;

	PlayerOneButtonPressHandler(AmericanAudioDp2Controller owner) {
		this.owner = owner;
	}

	///////////////////////////// ButtonModeListener ///////////////////////////

	public final void buttonModeChanged(int button_mode)
	{
		owner.sendMidiOut(AmericanAudioDp2Controller.playerOneButtonPress,
			(button_mode == 1) ? (true) : (false)
		);
	}
}
