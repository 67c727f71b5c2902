/*
 * Receives MIDI for a second controller model, sharing the first model's default action map class,
 * and builds its action map on the first request from a mixer over the inherited receiver.
 */
package solvato;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for Behringer BCD3000
 */
public class BCD3000Receiver extends MidiOutActionReceiver {

	public BCD3000Receiver(MidiManager midiManager) {
		super(midiManager, new DefaultBcd2000ActionMap("bcd3000"), "bcd3000");
	}

	@Override
	public ActionMap getActionMap() {
		if (actionMap == null) {
			actionMap = new Bcd2000Mixer(receiver, 1).getActionMap();
		}
		return actionMap;
	}

	public void close() {
		logger.info("Close Behringer BCD3000 Receiver");
		super.close();
	}
}
