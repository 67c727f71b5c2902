/*
 * Adds a relative knob turn to the resonance knob, on the left deck for player 1 and on the mixer
 * panel for any other id.
 */
package solvato;

final class ResonanceKnobAction extends IndexedAction2 {

	ResonanceKnobAction(TotalControlDevice device) {
	}

	@Override
	public final void actionPerformed(MidiStroke stroke, int playerId) {
		int value = stroke.getData2();
		FaderControl control;
		if (playerId==1) {
			control = MixerRoot.getInstance().getLeftDeck()
					.getResonanceKnob();
		} else {
			control = MixerRoot.getInstance().getMixerPanel()
					.getResonanceKnob();
		}
		// Values above 64 turn into negative steps, so 127 gives -1 and 65 gives -63.
		if (value > 64) {
			value = -(128 - value);
		}
		control.setValue(control.getValue() + value);
	}

}
