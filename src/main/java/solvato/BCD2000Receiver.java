package solvato;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for Behringer BCD2000
 * (skeleton: its key map, MIDI out and controller come with the MIDI devices issue)
 */
public class BCD2000Receiver extends MidiActionReceiver {
	public BCD2000Receiver(MidiManager midiManager) {
		this.deviceRegistry = midiManager;
	}

	@Override
	public ActionMap getActionMap() {
		return actionMap;
	}

	public void close() {
	}
}
