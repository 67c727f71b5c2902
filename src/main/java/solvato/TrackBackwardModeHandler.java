/*
 * Button mode listener: mode 1 sends trackBackwardOn with true, mode 2 sends it with false, and
 * mode 3 sends trackBackwardAltOn with no flag; other modes send nothing.
 */
package solvato;

final class TrackBackwardModeHandler
	implements ButtonModeListener
{
	private Radius1000Controller owner;

	TrackBackwardModeHandler(Radius1000Controller owner) {
		this.owner = owner;
	}

	/////////////////////////// ButtonModeListener ///////////////////////////

	public final void buttonModeChanged(int button_mode)
	{
		if (button_mode == 1)
		{
			owner.sendMidiOut(owner.trackBackwardOn, true);
		}
		else if (button_mode == 2)
		{
			owner.sendMidiOut(owner.trackBackwardOn, false);
		}
		else if (button_mode == 3)
		{
			owner.sendMidiOut(owner.trackBackwardAltOn);
		}
	}
}
