/*
 * Cycles the player's jog mode from 0 to 1 to 2 and back to 0. A stored value outside 0 to 2
 * matches no case and is written back unchanged.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;

class SwitchJogModeAction extends IndexedAction2 {

	private ActionMap_DenonHC4500 owner;
	
	SwitchJogModeAction(ActionMap_DenonHC4500 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(MidiStroke e, int playerID) {
		int jogMode = owner.midiPreferences.getJogMode(playerID);
		switch(jogMode) {
			case 0: jogMode = 1; break;
			case 1: jogMode = 2; break;
			case 2: jogMode = 0; break;
		}
		owner.midiPreferences.setJogMode(playerID, jogMode);		
	}
}
