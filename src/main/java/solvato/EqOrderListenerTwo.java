/*
 * Mirrors a button's mode onto an EQ mid LED, on only for mode 1. The MidiPreferences_BCD2000
 * order flag is read on every change, choosing eqMidUltraOrder when true and eqMidStandard when
 * false.
 */
package solvato;

import com.solvato.midi.bcd2000.MidiPreferences_BCD2000;

final class EqOrderListenerTwo implements ButtonModeListener {

	/** Instance **/
	private BCD2000Controller controller;


	/** Ctor **/
	EqOrderListenerTwo(BCD2000Controller c) {
		this.controller = c;
	}


	@Override
	public final void buttonModeChanged(int newMode) {
		MidiPreferences_BCD2000 prefEQ = MidiPreferences_BCD2000.getInstance();
		if (prefEQ.isUseSolvaToEQOrder()) {
			this.controller.sendMidiOut(Bcd2000Mixer.eqMidUltraOrder, (newMode == 1));
		} else {
			this.controller.sendMidiOut(Bcd2000Mixer.eqMidStandard, (newMode == 1));
		}
	}

}
