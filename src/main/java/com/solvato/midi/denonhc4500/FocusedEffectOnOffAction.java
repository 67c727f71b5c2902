/*
 * Inverts the selected state of the effect toggle currently focused for deck 1 or deck 2. That
 * toggle is set by the set-focus actions, and any other player ID is ignored.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;

class FocusedEffectOnOffAction extends IndexedAction2 {

	private ActionMap_DenonHC4500 owner;
	
	FocusedEffectOnOffAction(ActionMap_DenonHC4500 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(MidiStroke e, int playerID) {
		if(playerID == 1) {
			owner.deck1EffectSlider.setSelected(!owner.deck1EffectSlider.isSelected());
		} else if(playerID == 2) {
			owner.deck2EffectSlider.setSelected(!owner.deck2EffectSlider.isSelected());
		}			
	}
}
