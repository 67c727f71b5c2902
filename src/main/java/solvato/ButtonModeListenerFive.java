/*
 * Mirrors a button's mode onto the pflButton LED, sending on for mode 1 and off for any other
 * mode.
 */
package solvato;

final class ButtonModeListenerFive implements ButtonModeListener {

	/** Instance **/
	private BCD2000Controller controller;


	/** Ctor **/
	ButtonModeListenerFive(BCD2000Controller c) {
		this.controller = c;
	}


	@Override
	public final void buttonModeChanged(int newMode) {
		this.controller.sendMidiOut(Bcd2000Mixer.pflButton, (newMode == 1));
	}

}
