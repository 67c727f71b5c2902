/*
 * Sets a deck fader from data2: num 1 picks the left deck and num 2 the mixer panel, and any other
 * num is ignored.
 */
package solvato;

final class SendValueAction extends IndexedAction2 {

	/** Ctor **/
	SendValueAction(Bcd2000Mixer mixer) {
		// NOP
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int num) {
		int value = stroke.getData2();
		FaderControl target = null;
		if(num == 1) {
			target = MixerRoot.getInstance().getLeftDeck().getFader();
		} else if(num == 2) {
			target = MixerRoot.getInstance().getMixerPanel().getFader();
		}
		if(target != null) {
			target.setValue(value);
		}
	}

}
