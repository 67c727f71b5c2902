/*
 * Button mode listener: mode 1 sends trackForwardOff with true, mode 2 sends it with false, and
 * mode 3 sends trackBackwardAltOff with no flag; other modes send nothing.
 */
package solvato;

final class TrackForwardModeHandler
	implements ButtonModeListener
{
	private Radius1000Controller owner;

	TrackForwardModeHandler(Radius1000Controller owner) {
		this.owner = owner;
	}

	/////////////////////////// ButtonModeListener ///////////////////////////

	public final void buttonModeChanged(int button_mode)
	{
		if (button_mode == 1)
		{
			owner.sendMidiOut(owner.trackForwardOff, true);
		}
		else if (button_mode == 2)
		{
			owner.sendMidiOut(owner.trackForwardOff, false);
		}
		else if (button_mode == 3)
		{
			owner.sendMidiOut(owner.trackBackwardAltOff);
		}
	}
}
