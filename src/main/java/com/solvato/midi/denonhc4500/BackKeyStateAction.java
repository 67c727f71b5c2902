/*
 * Records whether the deck's back key is down, taking a second data byte above the jogwheel centre
 * as pressed. If that deck's knob mode is 0, it also passes the same stroke to the tree/table
 * switch action, so the key toggles tree mode as well.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;

class BackKeyStateAction extends IndexedAction2 {

	private ActionMap_DenonHC4500 owner;
	
	BackKeyStateAction(ActionMap_DenonHC4500 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(MidiStroke e, int playerID) {
		int position = e.getData2();
		if(position > owner.jogwheelCenter) {
			owner.midiPreferences.setBackKeyPressed(playerID, true);
		} else {
			owner.midiPreferences.setBackKeyPressed(playerID, false);
		}
		int knobMode = owner.midiPreferences.getKnobMode(playerID);
		if(knobMode == 0) {
			IndexedAction2 action = (IndexedAction2)owner.getActionMap().get(Denon_MidiActions.ACTION_FA_SWITCH_TREE_TABLE_MODE);
			action.actionPerformed(e, playerID);
		}
	}
}
