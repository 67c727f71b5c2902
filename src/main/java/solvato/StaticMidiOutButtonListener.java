/*
 * Forwards a button mode change to the sampleCueOff output, held statically on the controller,
 * which is switched on only for mode 1.
 */
package solvato;

final class StaticMidiOutButtonListener implements ButtonModeListener
{
	private Radius1000Controller midiController;

	StaticMidiOutButtonListener(Radius1000Controller m)
    {
		midiController = m;
	}

	public final void buttonModeChanged(int mod)
    {
		midiController.sendMidiOut(Radius1000Controller.sampleCueOff, mod == 1);
	}
}
