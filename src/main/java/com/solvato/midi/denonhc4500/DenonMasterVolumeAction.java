/*
 * Passes the stroke's raw second data byte straight to the master volume knob's setMidiValue,
 * whatever param holds.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MasterEffectsPanel;
import solvato.MidiStroke;

class DenonMasterVolumeAction
	extends IndexedAction2
{
	DenonMasterVolumeAction(ActionMap_DenonHC4500 actionMap) {}
	
	@Override
	public void actionPerformed(MidiStroke midiStroke, int param) {
		MasterEffectsPanel.getInstance().getVolumePanel().getVolumeKnob().setMidiValue(midiStroke.getData2());
	}
}
