/*
 * Refreshes deck 2's BPM readout on the controller LCD through the shared action map on every
 * property change, but only while preferences select BPM display.
 */
package com.solvato.midi.denonhc4500;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class Deck2BpmDisplayListener
	implements PropertyChangeListener {
	private ActionMap_DenonHC4500 actionMap;
	
	Deck2BpmDisplayListener(ActionMap_DenonHC4500 actionMap) {
		this.actionMap = actionMap;
	}
	
	public void propertyChange(PropertyChangeEvent e) {
		if (actionMap.midiPreferences.isShowBPMInDisplay()) {
			actionMap.showBPMInLCD(2);
		}
	}
}
