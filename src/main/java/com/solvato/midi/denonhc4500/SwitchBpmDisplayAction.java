/*
 * Flips the show-BPM preference, which takes no player ID, then reads it back to set BPM display
 * mode. Only the pressing player's display is updated.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;

class SwitchBpmDisplayAction extends IndexedAction2 {

	private ActionMap_DenonHC4500 owner;
	
	SwitchBpmDisplayAction(ActionMap_DenonHC4500 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(MidiStroke e, int playerID) {
		owner.midiPreferences.showBPMInDisplay(!owner.midiPreferences.isShowBPMInDisplay());
		owner.enableBPMMode(playerID, owner.midiPreferences.isShowBPMInDisplay());				
	}
}
