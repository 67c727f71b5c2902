/*
 * Connects the American Audio DP2 to the MIDI manager through Dp2KeyMap under the name aa_dp2, and
 * builds its action map once, on the first request.
 */
package solvato;

import javax.swing.ActionMap;

/**
 * MIDI Receiver for American Audio DP2
 */
public class AaDp2Controller extends MidiOutActionReceiver {

	public AaDp2Controller(MidiManager midiManager) {
		super(midiManager, new Dp2KeyMap("aa_dp2"), "aa_dp2");
	}

	@Override
	public ActionMap getActionMap() {
		if (actionMap == null) {
			actionMap = new AmericanAudioDp2Controller(receiver, 1).getActionMap();
		}
		return actionMap;
	}

	public void close() {
		logger.info("Close American Audio DP2 Receiver");
		super.close();
	}
}
