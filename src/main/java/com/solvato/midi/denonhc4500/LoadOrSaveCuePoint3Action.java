/*
 * Sends cue button 3 to the owner's shared cue handler as zero-based slot 2 for the given player
 * ID.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;

class LoadOrSaveCuePoint3Action extends IndexedAction2 {

	private ActionMap_DenonHC4500 owner;
	
	LoadOrSaveCuePoint3Action(ActionMap_DenonHC4500 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(MidiStroke e, int playerID) {
		owner._loadOrSaveCuePoint(playerID, 2);
	}
}
