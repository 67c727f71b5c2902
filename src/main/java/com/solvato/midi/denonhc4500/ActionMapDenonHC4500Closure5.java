package com.solvato.midi.denonhc4500;

import solvato.ButtonModeListener;

class ActionMapDenonHC4500Closure5 implements ButtonModeListener {

	private ActionMap_DenonHC4500 owner;
	
	ActionMapDenonHC4500Closure5(ActionMap_DenonHC4500 owner) {
		this.owner = owner;
	}
	
	public void buttonModeChanged(int button_Mode) {
		owner.sendMidiOut(owner.pitchKeyOnMessage, button_Mode == 1);
	}
};
