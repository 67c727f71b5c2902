/*
 * Treats a MIDI stroke as a button press or release for one player, driving that player's pitch
 * display.
 */
package solvato;

import javax.swing.SwingUtilities;

final class SecondaryPlayPauseAction extends IndexedAction2 {
	final MidiConsoleController host;

	SecondaryPlayPauseAction(MidiConsoleController aHost) {
		host = aHost;
	}

	@Override
	public final void actionPerformed(MidiStroke midiCommand, int playerID) {
		int value = midiCommand.getData2();

		// Above the center counts as a press, queued only while the player's flag is clear so
		// repeated press messages yield one press; any other value queues a release and clears the
		// flag, with flags indexed by playerID - 1.
		if (value > host.jogwheelCenter) {
			if (!host.pressedButtons[playerID - 1]) {
				SwingUtilities.invokeLater(new SecondaryPlayTask(this, playerID));
				host.pressedButtons[playerID - 1] = true;
			}
		} else {
			SwingUtilities.invokeLater(new SecondaryStopTask(this, playerID));
			host.pressedButtons[playerID - 1] = false;
		}

	}
}
