/*
 * Switches player 1's deck to relative pitch mode each time it fires; nothing here ever switches
 * it back.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Player1ToggleListener implements ActionListener {

	private MidiConsoleController owner;

	Player1ToggleListener(MidiConsoleController owner) {
		this.owner = owner;
	}
	public final void actionPerformed(ActionEvent e) {
		SoundPlayer player = owner.getSoundPlayerPanelByPlayerID(1);
		player.getDeck().setPitchRelative(true);
	}
}
