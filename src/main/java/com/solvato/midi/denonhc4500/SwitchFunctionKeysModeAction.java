/*
 * Calls the action map's switchFunctionKeysMode for player param only when data2 exceeds
 * jogwheelCenter. Values at or below the centre are ignored.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;

class SwitchFunctionKeysModeAction
	extends IndexedAction2
{
	private ActionMap_DenonHC4500 actionMap;
	
	SwitchFunctionKeysModeAction(ActionMap_DenonHC4500 actionMap)
	{
		this.actionMap = actionMap;
	}
	
	@Override
	public void actionPerformed(MidiStroke midiStroke, int param)
	{
		int value = midiStroke.getData2();
		if (value > actionMap.jogwheelCenter)
		{
			actionMap.switchFunctionKeysMode(param);
		}
	}
}
