/*
 * Mirrors a button's mode onto the BUTTON_LOOP_TOGGLE LED, sending on for mode 1 and off for any
 * other mode.
 */
package solvato;

final class ButtonModeListenerOne implements ButtonModeListener {

	/** Instance **/
	private BCD2000Controller controller;


	/** Ctor **/
	ButtonModeListenerOne(BCD2000Controller c) {
		this.controller = c;
	}


	@Override
	public final void buttonModeChanged(int newMode) {
		this.controller.sendMidiOut(BCD2000Controller.BUTTON_LOOP_TOGGLE, (newMode == 1));
	}

}
