package com.solvato.midi.denonhc4500;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ActionMapDenonHC4500Closure13
	implements PropertyChangeListener {
	private ActionMap_DenonHC4500 actionMap;
	
	ActionMapDenonHC4500Closure13(ActionMap_DenonHC4500 actionMap) {
		this.actionMap = actionMap;
	}
	
	public void propertyChange(PropertyChangeEvent e) {
		if (actionMap.midiPreferences.isShowBPMInDisplay()) {
			actionMap.showBPMInLCD(2);
		}
	}
}
