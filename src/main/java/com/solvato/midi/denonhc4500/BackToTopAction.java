/*
 * Rewinds one player's progress bar to position 0 when the stroke's second data byte is above the
 * action map's jogwheelCenter. The param argument picks the player, and lower values do nothing.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;

class BackToTopAction
	extends IndexedAction2
{
	private ActionMap_DenonHC4500 actionMap;
	
	BackToTopAction(ActionMap_DenonHC4500 actionMap) {
		this.actionMap = actionMap;
	}
	
	@Override
	public void actionPerformed(MidiStroke midiStroke, int param) {
		if (midiStroke.getData2() > actionMap.jogwheelCenter) {
			actionMap.getSoundPlayerPanelByPlayerID(param).getProgressBar().setPosition(0);
		}
	}
}
