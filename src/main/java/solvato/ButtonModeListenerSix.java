/*
 * Mirrors a button's mode onto the cueButton LED, sending on for mode 1 and off for any other
 * mode.
 */
package solvato;

final class ButtonModeListenerSix implements ButtonModeListener {

	/** Instance **/
	private BCD2000Controller controller;


	/** Ctor **/
	ButtonModeListenerSix(BCD2000Controller c) {
		this.controller = c;
	}


	@Override
	public final void buttonModeChanged(int newMode) {
		this.controller.sendMidiOut(Bcd2000Mixer.cueButton, (newMode == 1));
	}

}
