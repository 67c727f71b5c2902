/*
 * Connects a Numark Total Control's MIDI input, read through a TotalControlKeyMap, to the actions
 * of a TotalControlDevice, which writes through the device's MIDI out receiver.
 */
package solvato;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for Numark Total Control
 */
public class NumarkTotalControlController extends MidiOutActionReceiver {

	public NumarkTotalControlController(MidiManager midiManager) {
		super(midiManager, new TotalControlKeyMap("numark_total_control"), "numark_total_control");
	}

	@Override
	public ActionMap getActionMap() {
		// Built once, then cached in actionMap; receiver can be null here.
		if (actionMap == null) {
			actionMap = new TotalControlDevice(receiver, 1).getActionMap();
		}
		return actionMap;
	}

	public void close() {
		logger.info("Close Numark Total Control Receiver");
		super.close();
	}
}
