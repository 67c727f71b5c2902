/*
 * Button mode listener that sends trackBackwardOff with true for mode 1 and with false for every
 * other mode.
 */
package solvato;

final class TrackBackwardOffModeHandler
	implements ButtonModeListener
{
	private Radius1000Controller owner;

	TrackBackwardOffModeHandler(Radius1000Controller owner) {
		this.owner = owner;
	}

	//////////////////////////////// ButtonModeListener ////////////////////////////

	public final void buttonModeChanged(int button_mode)
	{
		owner.sendMidiOut(owner.trackBackwardOff,
			(button_mode == 1) ? (true) : (false)
		);
	}
}
