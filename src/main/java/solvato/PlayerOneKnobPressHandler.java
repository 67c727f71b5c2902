/*
 * Button mode listener that sends the owner's playerOneKnobPress with true for mode 1 and with
 * false for every other mode.
 */
package solvato;

public class PlayerOneKnobPressHandler
	implements ButtonModeListener
{
	private AmericanAudioDp2Controller owner;

	PlayerOneKnobPressHandler(AmericanAudioDp2Controller owner) {
		this.owner = owner;
	}

	public PlayerOneKnobPressHandler() {
	}

	///////////////////////////// ButtonModeListener ///////////////////////////

	public final void buttonModeChanged(int button_mode)
	{
		owner.sendMidiOut(owner.playerOneKnobPress,
			(button_mode == 1) ? (true) : (false)
		);
	}
}
