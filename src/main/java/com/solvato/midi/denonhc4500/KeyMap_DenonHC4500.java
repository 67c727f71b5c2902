package com.solvato.midi.denonhc4500;

import solvato.ActionId;
import solvato.Dp2KeyMap;
import solvato.MidiStroke;

/**
 * Key map of the Denon DN-HC4500: the table of its twin, the American Audio DP2 (one MIDI channel a deck,
 * channel 0 deck 1, channel 1 deck 2; the value is the deck), with the Denon's own pitch, cue point and effect
 * buttons.
 */
public final class KeyMap_DenonHC4500 extends Dp2KeyMap {

	public KeyMap_DenonHC4500(String deviceName) {
		super(deviceName);
	}

	@Override
	protected final void createDefaultMap() {
		super.createDefaultMap();
		for (int deck = 1; deck <= 2; deck++) {
			int channel = deck - 1;
			put(new MidiStroke(deck, channel, noteOnStatus, 7), ActionId.ACTION_SP_PITCH_VALUE_DOWN);
			put(new MidiStroke(deck, channel, noteOnStatus, 13), ActionId.ACTION_SP_PITCH_VALUE_UP);
			put(new MidiStroke(deck, channel, noteOnStatus, 22), Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_1);
			put(new MidiStroke(deck, channel, noteOnStatus, 16), Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_2);
			put(new MidiStroke(deck, channel, noteOnStatus, 10), Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_3);
			put(new MidiStroke(deck, channel, noteOnStatus, 45), ActionId.ACTION_MIXER_SET_FOCUS_TO_CUTOFF);
			put(new MidiStroke(deck, channel, noteOnStatus, 39), ActionId.ACTION_MIXER_SET_FOCUS_TO_FLANGER);
			put(new MidiStroke(deck, channel, noteOnStatus, 3), ActionId.ACTION_MIXER_SET_FOCUS_TO_RESONANCE);
			put(new MidiStroke(deck, channel, CONTROL_CHANGE_STATUS, 60), ActionId.ACTION_MIXER_CONTROL_EFFECTS);
			put(new MidiStroke(deck, channel, noteOnStatus, 43), ActionId.ACTION_MIXER_EFFECTS_ONOFF);
		}
	}
}
