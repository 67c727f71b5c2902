/*
 * Toggles the high EQ kill when a stroke arrives: player 1 targets the left deck's control, any
 * other id the mixer panel's.
 */
package solvato;

final class EqHighKillAction extends IndexedAction2 {

	EqHighKillAction(MidiConsoleController device) {
	}

	@Override
	public final void actionPerformed(MidiStroke stroke, int playerId) {
		int value = stroke.getData2();
		ParameterizedControl control;
		if (playerId == 1) {
			control = MixerRoot.getInstance().getLeftDeck().getEqHighKill();
		} else {
			control = MixerRoot.getInstance().getMixerPanel().getEqHighKill();
		}
		if (control != null) {
			// Data2 of 127 toggles the kill; 0 or 64 does nothing.
			if (value > 64) {
				control.setSelected(!control.isSelected());
			}
		}
	}

}
