/*
 * Runs player param's backward-search timer while data2 is above jogwheelCenter and stops it on a
 * lower value. Param indexes searchBackwardTimers from 1, so player 1 uses slot 0.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;

class DenonSearchBackwardAction
	extends IndexedAction2
{
	private ActionMap_DenonHC4500 actionMap;
	
	DenonSearchBackwardAction(ActionMap_DenonHC4500 actionMap)
	{
		this.actionMap = actionMap;
	}
	
	@Override
	public void actionPerformed(MidiStroke midiStroke, int param)
	{
		int value = midiStroke.getData2();
		actionMap.getSoundPlayerPanelByPlayerID(param);
		if (value > actionMap.jogwheelCenter)
		{
			// The timer is started only if it is not already running, so repeated high strokes
			// leave it as it is.
			if (!actionMap.searchBackwardTimers[(param - 1)].isRunning()) {
				actionMap.searchBackwardTimers[(param - 1)].start();
			}
		}
		else if ((actionMap.searchBackwardTimers[(param - 1)] != null) && (actionMap.searchBackwardTimers[(param - 1)].isRunning())) {
			actionMap.searchBackwardTimers[(param - 1)].stop();
		}
	}
}
