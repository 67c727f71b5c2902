package solvato;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for Hercules DJ Console MK1
 * (skeleton: its key map, MIDI out and controller come with the MIDI devices issue)
 */
public class HerculesConsoleReceiver extends MidiActionReceiver {
	public static String DEVICE_KEY = "hercules_mk1";
	public static String displayName = "Hercules DJ Console MK1";

	public HerculesConsoleReceiver(MidiManager midiManager) {
		this.deviceRegistry = midiManager;
	}

	@Override
	public ActionMap getActionMap() {
		return actionMap;
	}

	public void close() {
	}
}
