/*
 * Passes a stroke's second data byte, unchanged, to a VolumeSetTask for that player queued on the
 * event dispatch thread.
 */
package solvato;

import javax.swing.SwingUtilities;

final class VolumeSetAction extends IndexedAction2 {
	final MidiConsoleController host;

	VolumeSetAction(MidiConsoleController aHost) {
		host = aHost;
	}

	@Override
	public final void actionPerformed(MidiStroke midiCommand, int playerID) {
		int controllerValue = midiCommand.getData2();
		SwingUtilities.invokeLater(new VolumeSetTask(this, playerID, controllerValue));
	}
}
