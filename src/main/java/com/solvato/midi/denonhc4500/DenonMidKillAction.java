/*
 * Flips the second toggle of the left deck (param 1) or of the mixer panel (any other param) when
 * data2 exceeds 64.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;
import solvato.MixerRoot;
import solvato.ParameterizedControl;

class DenonMidKillAction
	extends IndexedAction2
{
	DenonMidKillAction(ActionMap_DenonHC4500 actionMap) {}
	
	@Override
	public void actionPerformed(MidiStroke midiStroke, int param) {
		
		int value = midiStroke.getData2();
		ParameterizedControl control;
		if (param == 1) {
			control = MixerRoot.getInstance().getLeftDeck().getSecondToggle();
		} else {
			control = MixerRoot.getInstance().getMixerPanel().getSecondToggle();
		}
		
		// A null control makes the stroke a no-op, and a data2 of 64 or below also leaves the
		// toggle as it is.
		if (control != null) {
			if (value > 64) {
				control.setSelected(!control.isSelected());
			}
		}
	}
}
