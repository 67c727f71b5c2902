package solvato;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for Hercules DJ Control MP3
 * (skeleton: its key map, MIDI out and controller come with the MIDI devices issue)
 */
public class HerculesControlDjMp3Controller extends MidiActionReceiver {
	public HerculesControlDjMp3Controller(MidiManager midiManager) {
		this.deviceRegistry = midiManager;
	}

	@Override
	public ActionMap getActionMap() {
		return actionMap;
	}

	public void close() {
	}
}
