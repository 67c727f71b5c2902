/*
 * Forwards a button mode change to the Radius1000 controller's trackForwardOn output, which is
 * switched on only when the mode is 1.
 */
package solvato;

final class MidiOutButtonListener implements ButtonModeListener
{
	private Radius1000Controller midiController;

	MidiOutButtonListener(Radius1000Controller m)
    {
		midiController = m;
	}

	public final void buttonModeChanged(int mod)
    {
		midiController.sendMidiOut(midiController.trackForwardOn, mod == 1);
	}
}
