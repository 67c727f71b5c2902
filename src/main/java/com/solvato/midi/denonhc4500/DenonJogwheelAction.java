/*
 * Routes a jog-wheel stroke for player param by jog mode and play state. Mode 2 ignores it, and a
 * stopped player or empty deck gets frame searching. A playing player gets pitching in mode 0 or
 * searching in mode 1.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;
import solvato.SoundPlayer;

class DenonJogwheelAction
	extends IndexedAction2
{
	private ActionMap_DenonHC4500 actionMap;
	
	DenonJogwheelAction(ActionMap_DenonHC4500 actionMap) {
		this.actionMap = actionMap;
	}
	
	@Override
	public void actionPerformed(MidiStroke midiStroke, int param) {
		if (actionMap.midiPreferences.getJogMode(param) == 2) {
			return;
		}
		SoundPlayer player = actionMap.getSoundPlayerPanelByPlayerID(param);
		if ((!player.isPlaying()) || (player.getDeck().isEmpty())) {
			actionMap.jogwheelForFrameSearching(param, midiStroke);
		} else {
			// The jog mode is read a second time here, and any mode other than 0 or 1 does
			// nothing.
			switch (actionMap.midiPreferences.getJogMode(param)) {
			case 0: 
				actionMap.jogwheelForPitching(param, midiStroke);
				break;
			case 1: 
				actionMap.jogwheelForSearching(param, midiStroke);
			}
		}
	}
}
