package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;

class ActionMapDenonHC4500Closure17
	extends IndexedAction2
{
	private ActionMap_DenonHC4500 actionMap;
	
	ActionMapDenonHC4500Closure17(ActionMap_DenonHC4500 actionMap) {
		this.actionMap = actionMap;
	}
	
	@Override
	public void actionPerformed(MidiStroke midiStroke, int param) {
		if (midiStroke.getData2() > actionMap.jogwheelCenter) {
			actionMap.getSoundPlayerPanelByPlayerID(param).getProgressBar().setPosition(0);
		}
	}
}
