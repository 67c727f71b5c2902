/*
 * Adjusts the effect currently focused for deck 1 or deck 2 in steps of 10. A second data byte
 * above the jogwheel centre lowers it by 10, and any value at or below the centre raises it by 10.
 * Player IDs other than 1 and 2 are ignored.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;

class FocusedEffectKnobAction extends IndexedAction2 {

	private ActionMap_DenonHC4500 owner;
	
	FocusedEffectKnobAction(ActionMap_DenonHC4500 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(MidiStroke e, int playerID) {
		if(playerID == 1) {
			int position = e.getData2();
			if(position <= owner.jogwheelCenter) {
				owner.deck1Effect.adjust(10);
			} else {
				owner.deck1Effect.adjust(-10);
			}
		} else if(playerID == 2) { 
			int position = e.getData2();
			if(position > owner.jogwheelCenter) {
				owner.deck2Effect.adjust(-10);
			} else {
				owner.deck2Effect.adjust(10);
			}
		}
	}
}
