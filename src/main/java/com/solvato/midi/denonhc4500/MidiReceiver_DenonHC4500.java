package com.solvato.midi.denonhc4500;

import javax.swing.ActionMap;

import solvato.MidiActionReceiver;
import solvato.MidiManager;

/**
 * MIDI Receiver for the Denon DN-HC4500
 * (skeleton: its key map, MIDI out and action map come with the MIDI devices issue)
 */
public class MidiReceiver_DenonHC4500 extends MidiActionReceiver {

	public MidiReceiver_DenonHC4500(MidiManager midiManager) {
		this.deviceRegistry = midiManager;
	}

	@Override
	public ActionMap getActionMap() {
		return actionMap;
	}

	public void close() {
	}
}
