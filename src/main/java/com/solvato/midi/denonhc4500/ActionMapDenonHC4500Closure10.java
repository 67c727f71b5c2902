package com.solvato.midi.denonhc4500;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ActionMapDenonHC4500Closure10 implements ChangeListener
{
	private ActionMap_DenonHC4500 actionMap;
	
	ActionMapDenonHC4500Closure10(ActionMap_DenonHC4500 actionMap) {
		this.actionMap = actionMap;
	}
	
	public void stateChanged(ChangeEvent e)
	{
		if (!actionMap.midiPreferences.isShowBPMInDisplay()) {
			actionMap.showPitchInLCD(1, actionMap.deck1PitchModel.getDoubleValue());
		}
	}
}
