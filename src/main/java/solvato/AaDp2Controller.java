package solvato;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for American Audio DP2
 * (skeleton: its key map, MIDI out and controller come with the MIDI devices issue)
 */
public class AaDp2Controller extends MidiActionReceiver {
	public AaDp2Controller(MidiManager midiManager) {
		this.deviceRegistry = midiManager;
	}

	@Override
	public ActionMap getActionMap() {
		return actionMap;
	}

	public void close() {
	}
}
