/*
 * Switches an LED by sending the pitch-key-off message, turned on only when the button mode
 * becomes 1.
 */
package com.solvato.midi.denonhc4500;

import solvato.ButtonModeListener;

class Deck1CueLedListener implements ButtonModeListener {

	private ActionMap_DenonHC4500 owner;
	
	Deck1CueLedListener(ActionMap_DenonHC4500 owner) {
		this.owner = owner;
	}
	
	public void buttonModeChanged(int button_Mode) {
		owner.sendMidiOut(owner.pitchKeyOffMessageDeck2, button_Mode == 1);
	}
};
