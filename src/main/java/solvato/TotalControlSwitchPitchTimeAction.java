/*
 * Hands a SwitchPitchTimeRunnable for the deck to the Swing event thread when a MIDI stroke
 * arrives.
 */
package solvato;

import javax.swing.SwingUtilities;

final class TotalControlSwitchPitchTimeAction extends IndexedAction2 {
	final TotalControlDevice device;

	TotalControlSwitchPitchTimeAction(TotalControlDevice device) {
		this.device = device;
	}

	@Override
	public final void actionPerformed(MidiStroke stroke, int playerId) {
		int value;

		// Only data2 above 64 acts; values 0 to 64 are ignored.
		if ((value = stroke.getData2()) > 64) {
			SwingUtilities.invokeLater(new SwitchPitchTimeRunnable(this,
					playerId));
		}
	}
}
