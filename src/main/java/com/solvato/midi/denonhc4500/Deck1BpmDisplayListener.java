/*
 * Refreshes deck 1's BPM readout on the controller LCD through the shared action map on every
 * property change, but only while preferences select BPM display.
 */
package com.solvato.midi.denonhc4500;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class Deck1BpmDisplayListener
	implements PropertyChangeListener {
	private ActionMap_DenonHC4500 actionMap;
	
	Deck1BpmDisplayListener(ActionMap_DenonHC4500 actionMap) {
		this.actionMap = actionMap;
	}
	
	public void propertyChange(PropertyChangeEvent e) {
		if (actionMap.midiPreferences.isShowBPMInDisplay()) {
			actionMap.showBPMInLCD(1);
		}
	}
}
