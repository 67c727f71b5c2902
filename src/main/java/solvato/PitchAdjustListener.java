/*
 * Maps player 2's fader level onto its deck's pitch, choosing absolute or ordinary pitch setting
 * by deck mode and the host's relative flag.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PitchAdjustListener implements ActionListener {
	private MidiConsoleController host;

	PitchAdjustListener(MidiConsoleController aHost) {
		host = aHost;
	}

	public final void actionPerformed(ActionEvent actionEvent) {
		SoundPlayer deck = host.getSoundPlayerPanelByPlayerID(2);
		// The level is shifted by 100, so a level of -5 gives a pitch value of 95.
		double d = deck.getFaderLevel() + 100.0D;
		if ((deck.getDeck().getMode() == 2) && (!host.player2PitchRelative))
			deck.getDeck().setPitchAbsolute(d);
		else
			deck.getDeck().setPitch(d);
	}
}
