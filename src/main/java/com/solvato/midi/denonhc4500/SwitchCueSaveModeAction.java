/*
 * Toggles cue save mode for this player in the system preferences when the stroke's second data
 * byte is above the jogwheel centre. A value at or below the centre changes nothing.
 */
package com.solvato.midi.denonhc4500;

import com.solvato.preferences.SystemPreferences;

import solvato.IndexedAction2;
import solvato.MidiStroke;

class SwitchCueSaveModeAction extends IndexedAction2 {

	private ActionMap_DenonHC4500 owner;
	
	SwitchCueSaveModeAction(ActionMap_DenonHC4500 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(MidiStroke e, int playerID) {
		int position = e.getData2();
		if(position > owner.jogwheelCenter) {
			SystemPreferences.getInstance().sp_setCueSaveModeEnabled(playerID, !SystemPreferences.getInstance().sp_isCueSaveModeEnabled(playerID));						
		}
	}
}
