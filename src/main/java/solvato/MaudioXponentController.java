/*
 * Connects an M-Audio Xponent's MIDI input to the actions of a MixerConsole, which sends LED
 * output through the device's MIDI out receiver.
 */
package solvato;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for M-Audio Xponent
 */
public class MaudioXponentController extends MidiOutActionReceiver {

	public MaudioXponentController(MidiManager midiManager) {
		super(midiManager, new HerculesKeyMap("maudio_xponent"), "maudio_xponent");
	}

	@Override
	public ActionMap getActionMap() {
		// Built once, then cached in actionMap; receiver can be null at this point.
		if (actionMap == null) {
			actionMap = new MixerConsole(receiver, 1).getActionMap();
		}
		return actionMap;
	}

	public void close() {
		logger.info("Close M-Audio Xponent Receiver");
		super.close();
	}
}
