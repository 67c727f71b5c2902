/*
 * Mirrors a button's mode onto the console: mode 1 sends the shared loopButtonOn stroke as on, and
 * any other mode sends it as off.
 */
package solvato;

final class EffectButtonModeListener implements ButtonModeListener
{

	private Radius1000Controller controller;
	
	EffectButtonModeListener(Radius1000Controller controller)
	{
		this.controller = controller;
	}
	
	public final void buttonModeChanged(int currentMode)
	{
		controller.sendMidiOut(Radius1000Controller.loopButtonOn, currentMode == 1);
	}

}
