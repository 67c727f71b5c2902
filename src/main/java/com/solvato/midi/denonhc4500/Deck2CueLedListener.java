/*
 * Passes each button mode change on as the owner's pitchKeyOnMessage, sent with true for mode 1
 * and false otherwise.
 */
package com.solvato.midi.denonhc4500;

import solvato.ButtonModeListener;

class Deck2CueLedListener implements ButtonModeListener {

	private ActionMap_DenonHC4500 owner;
	
	Deck2CueLedListener(ActionMap_DenonHC4500 owner) {
		this.owner = owner;
	}
	
	public void buttonModeChanged(int button_Mode) {
		owner.sendMidiOut(owner.pitchKeyOnMessage, button_Mode == 1);
	}
};
