package com.solvato.midi.denonhc4500;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Lights the knob LED of deck 1 while the switch button of the fading panel is selected.
 */
final class FadingSwitchKnobLedListener implements ItemListener {

	private ActionMap_DenonHC4500 owner;

	FadingSwitchKnobLedListener(ActionMap_DenonHC4500 owner) {
		this.owner = owner;
	}

	public final void itemStateChanged(ItemEvent e) {
		// Deselection switches the LED off again; an ItemEvent carries only SELECTED or
		// DESELECTED.
		owner.enableKnobLED(1, e.getStateChange() == ItemEvent.SELECTED);
	}
}
