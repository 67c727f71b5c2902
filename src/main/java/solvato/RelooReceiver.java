/*
 * MIDI receiver for the Reloop controller, built on the shared action receiver with "reloop" as
 * both key map and name.
 */
package solvato;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for Reloop Digital Jockey
 */
public class RelooReceiver extends MidiOutActionReceiver {

	public RelooReceiver(MidiManager midiManager) {
		super(midiManager, new HerculesKeyMap("reloop"), "reloop");
	}

	@Override
	public ActionMap getActionMap() {
		// Built on first request from a mixer surface over the receiver, then reused.
		if (actionMap == null) {
			actionMap = new MixerSurface(receiver, 1).getActionMap();
		}
		return actionMap;
	}

	public void close() {
		logger.info("Close Reloop Digital Jockey Receiver");
		super.close();
	}
}
