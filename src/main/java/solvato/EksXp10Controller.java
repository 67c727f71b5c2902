package solvato;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for EKS XP-10
 * (skeleton: its key map, MIDI out and controller come with the MIDI devices issue)
 */
public class EksXp10Controller extends MidiActionReceiver {
	public EksXp10Controller(MidiManager midiManager) {
		this.deviceRegistry = midiManager;
	}

	@Override
	public ActionMap getActionMap() {
		return actionMap;
	}

	public void close() {
	}
}
