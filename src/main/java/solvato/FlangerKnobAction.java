/*
 * Adds a relative knob turn to the flanger knob, on the left deck for player 1 and on the mixer
 * panel for any other id.
 */
package solvato;

final class FlangerKnobAction extends IndexedAction2 {

	FlangerKnobAction(TotalControlDevice device) {
	}

	@Override
	public final void actionPerformed(MidiStroke stroke, int playerId) {
		int value = stroke.getData2();
		FaderControl control;
		if (playerId==1) {
			control = MixerRoot.getInstance().getLeftDeck()
					.getFlangerKnob();
		} else {
			control = MixerRoot.getInstance().getMixerPanel()
					.getFlangerKnob();
		}
		// Values above 64 turn into negative steps, so 127 gives -1 and 65 gives -63, while values
		// from 0 to 64 stay positive.
		if (value > 64) {
			value = -(128 - value);
		}
		control.setValue(control.getValue() + value);
	}

}
