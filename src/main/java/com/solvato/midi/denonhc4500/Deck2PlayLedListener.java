/*
 * Turns a button-mode change into MIDI output through the action map. playerID 1 and 2 send
 * pitchKeyOnMessageDeck2 with flag true or false, playerID 3 sends jogMessageOn, and any other
 * value sends nothing.
 */
package com.solvato.midi.denonhc4500;

import solvato.ButtonModeListener;

class Deck2PlayLedListener
	implements ButtonModeListener
{
	private ActionMap_DenonHC4500 actionMap;
	
	Deck2PlayLedListener(ActionMap_DenonHC4500 actionMap) {
		this.actionMap = actionMap;
	}
	
	public void buttonModeChanged(int playerID) {
		if (playerID == 1) {
			actionMap.sendMidiOut(actionMap.pitchKeyOnMessageDeck2, true);
		} else if (playerID == 2) {
			actionMap.sendMidiOut(actionMap.pitchKeyOnMessageDeck2, false);
		} else if (playerID == 3) {
			actionMap.sendMidiOut(actionMap.jogMessageOn);
		}
	}
}
