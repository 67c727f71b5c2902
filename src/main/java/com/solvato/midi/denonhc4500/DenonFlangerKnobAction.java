/*
 * Nudges a low knob by a relative step taken from data2. Param 1 picks the left deck's knob, and
 * any other param picks the mixer panel's knob.
 */
package com.solvato.midi.denonhc4500;

import solvato.FaderControl;
import solvato.IndexedAction2;
import solvato.MidiStroke;
import solvato.MixerRoot;

class DenonFlangerKnobAction
	extends IndexedAction2
{
	DenonFlangerKnobAction(ActionMap_DenonHC4500 actionMap) {}
	
	@Override
	public void actionPerformed(MidiStroke midiStroke, int param) {
		int value = midiStroke.getData2();
		
		FaderControl control;
		if (param == 1) {
			control = MixerRoot.getInstance().getLeftDeck().getLowKnob();
		} else {
			control = MixerRoot.getInstance().getMixerPanel().getLowKnob();
		}
		
		// values above 64 encode negative steps
		if (value > 64) {
			// For example, 127 becomes -1 and 65 becomes -63, while 1..64 stay as positive steps.
			value = -(128 - value);
		}
		control.setValue(control.getValue() + value);
	}
}
