/*
 * Mirrors a button mode on the controller by sending the key-release message, which is on for mode
 * 1 and off for any other mode.
 */
package com.solvato.midi.denonhc4500;

import solvato.ButtonModeListener;

class Deck1LoopInLedListener implements ButtonModeListener {

	private ActionMap_DenonHC4500 owner;
	
	Deck1LoopInLedListener(ActionMap_DenonHC4500 owner) {
		this.owner = owner;
	}
	
	public void buttonModeChanged(int button_Mode) {
		owner.sendMidiOut(ActionMap_DenonHC4500.keyReleaseMessage, button_Mode == 1);
	}
};
