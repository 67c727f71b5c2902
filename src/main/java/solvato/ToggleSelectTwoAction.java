package solvato;

final class ToggleSelectTwoAction extends IndexedAction2 {

	/** Ctor **/
	ToggleSelectTwoAction(Bcd2000Mixer mixer) {
		// NOP
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int num) {
		int value = stroke.getData2();
		ParameterizedControl target;
		if(num == 1) {
			target = MixerRoot.getInstance().getLeftDeck().getToggleTwo();
		} else {
			target = MixerRoot.getInstance().getMixerPanel().getToggleTwo();
		}
		if(target != null && value > 64) {
			// This sets the target to the opposite of it's state...
			target.setSelected(!target.isSelected());
		}
	}

}
