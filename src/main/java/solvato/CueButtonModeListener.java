/*
 * Mirrors a button's mode onto the console: mode 1 sends the shared sampleCueOn stroke as on, and
 * any other mode sends it as off.
 */
package solvato;

final class CueButtonModeListener implements ButtonModeListener
{
	private Radius1000Controller controller;
	
	CueButtonModeListener(Radius1000Controller controller)
	{
		this.controller = controller;
	}
	
	public final void buttonModeChanged(int currentMode)
	{
		controller.sendMidiOut(Radius1000Controller.sampleCueOn, currentMode == 1);
	}

}
