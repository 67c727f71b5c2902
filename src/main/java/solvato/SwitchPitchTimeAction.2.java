package solvato;

import javax.swing.SwingUtilities;

final class SwitchPitchTimeAction extends IndexedAction2 {
	final TotalControlDevice device;

	SwitchPitchTimeAction(TotalControlDevice device) {
		this.device = device;
	}

	@Override
	public final void actionPerformed(MidiStroke stroke, int playerId) {
		int value;

		if ((value = stroke.getData2()) > 64) {
			SwingUtilities.invokeLater(new SwitchPitchTimeRunnable(this,
					playerId));
		}
	}
}
