package com.solvato.midi.denonhc4500;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * Passes the changes of the knob, function key and jog mode of each deck on to the LEDs of the controller.
 */
final class ModeLedPreferenceListener implements PreferenceChangeListener {

	private ActionMap_DenonHC4500 owner;

	ModeLedPreferenceListener(ActionMap_DenonHC4500 owner) {
		this.owner = owner;
	}

	public final void preferenceChange(PreferenceChangeEvent evt) {
		String key = evt.getKey();
		// Only these six keys, for decks 1 and 2, reach the LEDs, and any other key is ignored.
		// The new value is not passed on; the show methods take only the deck.
		if (key.equals("knob_mode.1")) {
			owner.showKnobMode(1);
		} else if (key.equals("knob_mode.2")) {
			owner.showKnobMode(2);
		} else if (key.equals("function_keys_mode.1")) {
			owner.showFunctionKeysMode(1);
		} else if (key.equals("function_keys_mode.2")) {
			owner.showFunctionKeysMode(2);
		} else if (key.equals("jogmode.1")) {
			owner.showJogMode(1);
		} else if (key.equals("jogmode.2")) {
			owner.showJogMode(2);
		}
	}
}
