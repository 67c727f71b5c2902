package solvato;

final class ToggleSelectOneAction extends IndexedAction2 {

	/** Ctor **/
	ToggleSelectOneAction(Bcd2000Mixer owner) {
		// NOP
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int num) {
		int value = stroke.getData2();
		ParameterizedControl target;
		if(num == 1) {
			target = MixerRoot.getInstance().getLeftDeck().getToggleOne();
		} else {
			target = MixerRoot.getInstance().getMixerPanel().getToggleOne();
		}
		if(target != null && value > 64) {
			// This sets the target to the opposite of it's state...
			target.setSelected(!target.isSelected());
		}
	}

}
