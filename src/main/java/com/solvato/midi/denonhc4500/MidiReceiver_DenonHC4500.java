/*
 * Connects the Denon DN-HC4500 to the MIDI manager with the KeyMap_DenonHC4500 key map. It builds
 * its action map once, on the first request, and calls showGoodbyDisplay on it before closing.
 */
package com.solvato.midi.denonhc4500;

import javax.swing.ActionMap;

import solvato.MidiManager;
import solvato.MidiOutActionReceiver;

/**
 * MIDI Receiver for the Denon DN-HC4500
 */
public class MidiReceiver_DenonHC4500 extends MidiOutActionReceiver {
	private ActionMap_DenonHC4500 controller;

	public MidiReceiver_DenonHC4500(MidiManager midiManager) {
		super(midiManager, new KeyMap_DenonHC4500("denon_hc4500"), "denon_hc4500");
	}

	@Override
	public ActionMap getActionMap() {
		if (actionMap == null) {
			controller = new ActionMap_DenonHC4500(receiver, 1);
			actionMap = controller.getActionMap();
		}
		return actionMap;
	}

	public void close() {
		logger.info("Close Denon DN-HC4500 Receiver");
		// controller is set only once getActionMap has run, so closing before that skips the
		// display call.
		if (controller != null) {
			controller.showGoodbyDisplay();
		}
		super.close();
	}
}
