package solvato;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for Numark Total Control
 * (skeleton: its key map, MIDI out and controller come with the MIDI devices issue)
 */
public class NumarkTotalControlController extends MidiActionReceiver {
	public NumarkTotalControlController(MidiManager midiManager) {
		this.deviceRegistry = midiManager;
	}

	@Override
	public ActionMap getActionMap() {
		return actionMap;
	}

	public void close() {
	}
}
