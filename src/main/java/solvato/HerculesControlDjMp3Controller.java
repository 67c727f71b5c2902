/*
 * Hooks the DJ Control MP3 into the MIDI receiver base with its Hercules key map and device key,
 * building its action map lazily from a console controller.
 */
package solvato;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for Hercules DJ Control MP3
 */
public class HerculesControlDjMp3Controller extends MidiOutActionReceiver {

	public HerculesControlDjMp3Controller(MidiManager midiManager) {
		super(midiManager, new HerculesKeyMap("hercules_control_dj_mp3"), "hercules_control_dj_mp3");
	}

	@Override
	public ActionMap getActionMap() {
		if (actionMap == null) {
			actionMap = new HerculesConsoleController(receiver, 1).getActionMap();
		}
		return actionMap;
	}

	public void close() {
		logger.info("Close Hercules DJ Control MP3 Receiver");
		super.close();
	}
}
