/*
 * Toggles the player's time mode so that 0 becomes 1 and any other value becomes 0. It stores the
 * new mode, then updates the display's mode indicator and redraws the time.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;

class SwitchTimeModeAction extends IndexedAction2 {

	private ActionMap_DenonHC4500 owner;
	
	SwitchTimeModeAction(ActionMap_DenonHC4500 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(MidiStroke e, int playerID) {
		int timeMode =  owner.midiPreferences.getTimeMode(playerID);
		if(timeMode == 0) {
			timeMode = 1;
		} else {
			timeMode = 0;
		}
		owner.midiPreferences.setTimeMode(playerID, timeMode);
		owner.showTimeModeInDisplay(playerID, timeMode);
		owner.showTimeInDisplay(playerID);
	}
}
