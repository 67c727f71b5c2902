/*
 * MIDI action turning a relative knob stroke into a 15-unit move of a lower knob: player 1 drives
 * the left deck's knob, any other ID the mixer panel's.
 */
package solvato;

final class LowerKnobScrollAction extends IndexedAction2
{
	LowerKnobScrollAction(Radius1000Controller owner) {
	}

	@Override
	public final void actionPerformed(final MidiStroke stroke, int playerID)
	{
		int value = stroke.getData2();

		FaderControl faderControl;
		if(playerID == 1) {
			faderControl = MixerRoot.getInstance().getLeftDeck().getLowerKnob();
		} else {
			faderControl = MixerRoot.getInstance().getMixerPanel().getLowerKnob();
		}
		int maxValue = faderControl.getMaximum();
		faderControl.getMinimum();
		// values above 64 turn up, below 64 turn down, in steps of 15
		if(value > 64) {
			// Clamps at the top: with a maximum of 127 and a current value of 120, the result is
			// 127 rather than 135.
			if(faderControl.getValue() >= (maxValue - 15)) {
				value = maxValue;
			} else {
				value = faderControl.getValue() + 15;
			}
		} else if(value < 64) {
			if(faderControl.getValue() <=  15) {
				value = 0;
			} else {
				value = faderControl.getValue() - 15;
			}
		}
		// A data2 of exactly 64 matches neither branch, so 64 itself is set.
		faderControl.setValue(value);
	}
}
