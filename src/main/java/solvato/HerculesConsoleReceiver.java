/*
 * Hooks the DJ Console MK1 into the MIDI receiver base, using DEVICE_KEY for both its Hercules key
 * map and its device key.
 */
package solvato;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for Hercules DJ Console MK1
 */
public class HerculesConsoleReceiver extends MidiOutActionReceiver {
	public static String DEVICE_KEY = "hercules_mk1";
	public static String displayName = "Hercules DJ Console MK1";

	public HerculesConsoleReceiver(MidiManager midiManager) {
		super(midiManager, new HerculesKeyMap(DEVICE_KEY), DEVICE_KEY);
	}

	@Override
	public ActionMap getActionMap() {
		// Built only on the first call; every later call returns that same map.
		if (actionMap == null) {
			actionMap = new HerculesConsoleController(receiver, 1).getActionMap();
		}
		return actionMap;
	}

	public void close() {
		logger.info("Close Hercules DJ Console MK1 Receiver");
		super.close();
	}
}
