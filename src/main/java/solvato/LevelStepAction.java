/*
 * Turns a jog wheel MIDI stroke into a single fader step for one player, queued on the event
 * dispatch thread.
 */
package solvato;

import javax.swing.SwingUtilities;

final class LevelStepAction extends IndexedAction2 {
	final MidiConsoleController host;

	LevelStepAction(MidiConsoleController aHost) {
		host = aHost;
	}

	@Override
	public final void actionPerformed(MidiStroke midiCommand, int playerID) {
		int value = midiCommand.getData2();

		// Below the host's center raises the level; the center itself and above lower it, so with
		// a center of 64 a value of 63 goes up.
		if (value < host.jogwheelCenter)
			SwingUtilities.invokeLater(new LevelUpTask(this, playerID));
		else
			SwingUtilities.invokeLater(new LevelDownTask(this, playerID));
	}
}
