/*
 * Hooks the DJ Console MK2 into the MIDI receiver base with its Hercules key map under one device
 * key, and builds its action map once, on first request, from a console controller.
 */
package solvato;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for Hercules DJ Console MK2
 */
public class HerculesConsoleMk2Receiver extends MidiOutActionReceiver {

	public HerculesConsoleMk2Receiver(MidiManager midiManager) {
		super(midiManager, new HerculesKeyMap("hercules_mk2"), "hercules_mk2");
	}

	@Override
	public ActionMap getActionMap() {
		if (actionMap == null) {
			actionMap = new HerculesConsoleController(receiver, 1).getActionMap();
		}
		return actionMap;
	}

	public void close() {
		logger.info("Close Hercules DJ Console MK2 Receiver");
		super.close();
	}
}
