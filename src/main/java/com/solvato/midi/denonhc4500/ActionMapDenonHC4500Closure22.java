package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MasterEffectsPanel;
import solvato.MidiStroke;

class ActionMapDenonHC4500Closure22
	extends IndexedAction2
{
	ActionMapDenonHC4500Closure22(ActionMap_DenonHC4500 actionMap) {}
	
	@Override
	public void actionPerformed(MidiStroke midiStroke, int param) {
		MasterEffectsPanel.getInstance().getVolumePanel().getVolumeKnob().setValue(midiStroke.getData2() * 200 / 127);
	}
}
