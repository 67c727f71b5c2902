/*
 * Mirrors a button's mode onto the console: mode 1 sends the shared loopButtonOff stroke as on,
 * and any other mode sends it as off.
 */
package solvato;

final class LoopButtonModeListener implements ButtonModeListener
{

	private Radius1000Controller controller;
	
	LoopButtonModeListener(Radius1000Controller controller)
	{
		this.controller = controller;
	}
	
	public final void buttonModeChanged(int currentMode)
	{
		controller.sendMidiOut(Radius1000Controller.loopButtonOff, currentMode == 1);
	}

}
