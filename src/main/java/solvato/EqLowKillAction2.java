/*
 * Toggles the low EQ kill when a stroke arrives: player 1 targets the left deck's control, any
 * other id the mixer panel's.
 */
package solvato;

final class EqLowKillAction2 extends IndexedAction2 {

	EqLowKillAction2(TotalControlDevice device) {
	}

	@Override
	public final void actionPerformed(MidiStroke stroke, int playerId) {
		int velocity = stroke.getData2();
		ParameterizedControl control;
		if (playerId == 1) {
			control = MixerRoot.getInstance().getLeftDeck().getEqLowKill();
		} else {
			control = MixerRoot.getInstance().getMixerPanel().getEqLowKill();
		}
		if (control != null) {
			// Velocity 127 toggles the kill; 0 or 64 does nothing.
			if (velocity > 64) {
				control.setSelected(!control.isSelected());
			}
		}
	}

}
