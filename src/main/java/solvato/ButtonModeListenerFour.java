/*
 * Mirrors a button's mode onto the slotMode LED, sending on for mode 1 and off for any other mode.
 */
package solvato;

final class ButtonModeListenerFour implements ButtonModeListener {

	/** Instance **/
	private BCD2000Controller controller;


	/** Ctor **/
	ButtonModeListenerFour(BCD2000Controller c) {
		this.controller = c;
	}


	@Override
	public final void buttonModeChanged(int newMode) {
		this.controller.sendMidiOut(Bcd2000Mixer.slotMode, (newMode == 1));
	}

}
