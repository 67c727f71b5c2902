/*
 * Nudges player 1's pitch to its fader level plus 100, then refreshes the MIDI event queue.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VolumeUpListener implements ActionListener {
	private MidiConsoleController owner;

	VolumeUpListener(MidiConsoleController owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		SoundPlayer player = owner.getSoundPlayerPanelByPlayerID(1);
		double newPosition = player.getFaderLevel() + 100.0;
		// The relative nudge is used only when the deck is in pitch mode 1 and the owner's
		// player-1 relative flag is off; every other case takes the absolute nudge.
		if (player.getDeck().getPitchMode() == 1 && !owner.player1PitchRelative) {
			player.getDeck().nudgePitchRelative(newPosition);
		} else
			player.getDeck().nudgePitch(newPosition);
		owner.midiEventQueue.update();
	}
}
