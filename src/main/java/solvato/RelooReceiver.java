package solvato;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for Reloop Digital Jockey
 * (skeleton: its key map, MIDI out and controller come with the MIDI devices issue)
 */
public class RelooReceiver extends MidiActionReceiver {
	public RelooReceiver(MidiManager midiManager) {
		this.deviceRegistry = midiManager;
	}

	@Override
	public ActionMap getActionMap() {
		return actionMap;
	}

	public void close() {
	}
}
