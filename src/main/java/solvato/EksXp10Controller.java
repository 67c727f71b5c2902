/*
 * Receiver for one MIDI controller, using a shared key map under its device name and console
 * actions built on demand.
 */
package solvato;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for EKS XP-10
 */
public class EksXp10Controller extends MidiOutActionReceiver {

	public EksXp10Controller(MidiManager midiManager) {
		super(midiManager, new HerculesKeyMap("eks_xp10"), "eks_xp10");
	}

	@Override
	public ActionMap getActionMap() {
		// Built on first request, then cached.
		if (actionMap == null) {
			actionMap = new ConsoleActions(receiver, 1).getActionMap();
		}
		return actionMap;
	}

	public void close() {
		logger.info("Close EKS XP-10 Receiver");
		super.close();
	}
}
