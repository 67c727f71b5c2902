package solvato;

final class ToggleSelectThreeAction extends IndexedAction2 {

	/** Ctor **/
	ToggleSelectThreeAction(Bcd2000Mixer mixer) {
		// NOP
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int num) {
		int value = stroke.getData2();
		ParameterizedControl target;
		if(num == 1) {
			target = MixerRoot.getInstance().getLeftDeck().getToggleThree();
		} else {
			target = MixerRoot.getInstance().getMixerPanel().getToggleThree();
		}
		if(target != null && value > 64) {
			// This sets the target to the opposite of it's state...
			target.setSelected(!target.isSelected());
		}
	}

}
