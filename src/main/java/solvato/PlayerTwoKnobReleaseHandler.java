/*
 * Button mode listener that sends the owner's playerTwoKnobRelease with true for mode 1 and with
 * false for every other mode.
 */
package solvato;

public class PlayerTwoKnobReleaseHandler
	implements ButtonModeListener
{
	private AmericanAudioDp2Controller owner;

	PlayerTwoKnobReleaseHandler(AmericanAudioDp2Controller owner) {
		this.owner = owner;
	}

	public PlayerTwoKnobReleaseHandler() {
	}


	///////////////////////////// ButtonModeListener ///////////////////////////

	public final void buttonModeChanged(int button_mode)
	{
		owner.sendMidiOut(owner.playerTwoKnobRelease,
			(button_mode == 1) ? (true) : (false)
		);
	}
}
