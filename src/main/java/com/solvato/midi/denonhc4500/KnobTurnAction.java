/*
 * Routes a knob turn by the deck's knob mode: 0 scrolls the file archive, 1 scrolls the playlist
 * and 2 controls the mixer effects. Any other mode leaves the action null, so the turn is dropped.
 * The chosen action receives the same stroke and player ID.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;
import solvato.ActionId;

class KnobTurnAction extends IndexedAction2 {

	private ActionMap_DenonHC4500 owner;
	
	KnobTurnAction(ActionMap_DenonHC4500 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(MidiStroke e, int playerID) {
		IndexedAction2 action = null;
		int knobMode = owner.midiPreferences.getKnobMode(playerID);
		switch(knobMode) {
			case 0: {
				action = (IndexedAction2)owner.getActionMap().get(Denon_MidiActions.ACTION_FA_SCROLL);
				break;
			}
			case 1: {
				action = (IndexedAction2)owner.getActionMap().get(ActionId.ACTION_PL_SCROLL);
				break;
			}
			case 2: {
				action = (IndexedAction2)owner.getActionMap().get(ActionId.ACTION_MIXER_CONTROL_EFFECTS);
				break;
			}
		}
		if(action != null) {
			action.actionPerformed(e, playerID);
		}
	}
}
