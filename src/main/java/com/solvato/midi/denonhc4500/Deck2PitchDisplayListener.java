/*
 * On each change event, writes deck 2's current pitch model value to the LCD. It does this only
 * while preferences do not select BPM display, so one flag decides between pitch and BPM.
 */
package com.solvato.midi.denonhc4500;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Deck2PitchDisplayListener
	implements ChangeListener {
	private ActionMap_DenonHC4500 actionMap;
	
	Deck2PitchDisplayListener(ActionMap_DenonHC4500 actionMap) {
		this.actionMap = actionMap;
	}
	
	public void stateChanged(ChangeEvent e) {
		if (!actionMap.midiPreferences.isShowBPMInDisplay()) {
			actionMap.showPitchInLCD(2, actionMap.deck2PitchModel.getDoubleValue());
		}
	}
}
