/*
 * Moves player 2's progress bar backward by the shared frame search speed each time it fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Player2SpeedDownListener implements ActionListener {

	private MidiConsoleController owner;

	Player2SpeedDownListener(MidiConsoleController owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		SoundPlayer player = owner.getSoundPlayerPanelByPlayerID(2);
		BarSearchSlider p = player.getProgressBar();
		// Negated so a positive search speed steps back; for example, a speed of 2 nudges by -2.
		p.nudgeBy(-1.0F * MidiConsoleController.frameSearchSpeed);

	}

}
