/*
 * Triggers the single-tracks control of the player given by the ID through the player manager. The
 * owner passed to the constructor is not kept.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;
import solvato.PlayerManager;
import solvato.ParameterizedControl;

class SwitchSingleTrackAction extends IndexedAction2 {

	SwitchSingleTrackAction(ActionMap_DenonHC4500 owner) {
		super();
	}
	
	@Override
	public void actionPerformed(MidiStroke e, int playerID) {
		ParameterizedControl gui  = PlayerManager.getInstance().getPlayer(playerID).getSingleTracksButton();
		gui.trigger();
	}
}
