/*
 * Mirrors a button's mode onto the cueMode LED, sending on for mode 1 and off for any other mode.
 */
package solvato;

final class ButtonModeListenerThree implements ButtonModeListener {

	/** Instance **/
	private BCD2000Controller controller;


	/** Ctor **/
	ButtonModeListenerThree(BCD2000Controller c) {
		this.controller = c;
	}


	@Override
	public final void buttonModeChanged(int newMode) {
		this.controller.sendMidiOut(Bcd2000Mixer.cueMode, (newMode == 1));
	}

}
