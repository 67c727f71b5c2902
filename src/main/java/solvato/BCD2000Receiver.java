/*
 * Receives MIDI for one controller model, reusing the default action map with its own name, and
 * builds its action map on the first request from a controller over the inherited receiver.
 */
package solvato;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for Behringer BCD2000
 */
public class BCD2000Receiver extends MidiOutActionReceiver {

	public BCD2000Receiver(MidiManager midiManager) {
		super(midiManager, new DefaultBcd2000ActionMap("bcd2000"), "bcd2000");
	}

	@Override
	public ActionMap getActionMap() {
		if (actionMap == null) {
			actionMap = new BCD2000Controller(receiver, 1).getActionMap();
		}
		return actionMap;
	}

	public void close() {
		logger.info("Close Behringer BCD2000 Receiver");
		super.close();
	}
}
