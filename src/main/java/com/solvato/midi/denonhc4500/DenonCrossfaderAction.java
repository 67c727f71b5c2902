/*
 * Drives the mixer's crossfader position from the stroke's second data byte.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;
import solvato.MixerRoot;

class DenonCrossfaderAction
	extends IndexedAction2
{
	DenonCrossfaderAction(ActionMap_DenonHC4500 actionMap) {}
	
	@Override
	public void actionPerformed(MidiStroke midiStroke, int param) {
		
		// Inverts the 0..127 MIDI range, so 0 gives 127 and 127 gives 0.
		int value = 127 - midiStroke.getData2();
		MixerRoot.getInstance().getCrossfadePanel().getCrossfader().setPosition(value);
	}
}
