package solvato;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for Hercules DJ Console MK2
 * (skeleton: its key map, MIDI out and controller come with the MIDI devices issue)
 */
public class HerculesConsoleMk2Receiver extends MidiActionReceiver {
	public HerculesConsoleMk2Receiver(MidiManager midiManager) {
		this.deviceRegistry = midiManager;
	}

	@Override
	public ActionMap getActionMap() {
		return actionMap;
	}

	public void close() {
	}
}
