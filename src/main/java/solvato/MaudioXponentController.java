package solvato;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for M-Audio Xponent
 * (skeleton: its key map, MIDI out and controller come with the MIDI devices issue)
 */
public class MaudioXponentController extends MidiActionReceiver {
	public MaudioXponentController(MidiManager midiManager) {
		this.deviceRegistry = midiManager;
	}

	@Override
	public ActionMap getActionMap() {
		return actionMap;
	}

	public void close() {
	}
}
