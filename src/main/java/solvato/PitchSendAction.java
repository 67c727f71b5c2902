/*
 * Sends one value to two effects at once, the cutoff effects of the left deck and of the mixer
 * panel, both set from data2.
 */
package solvato;

final class PitchSendAction extends IndexedAction2 {

	/** Instance **/
	private Bcd2000Mixer mixer;


	/** Ctor **/
	PitchSendAction(Bcd2000Mixer mixer) {
		this.mixer = mixer;
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int num) {
		int value = stroke.getData2();
		// Both effects are looked up on first use and cached on the mixer, so later calls reuse
		// the same objects.
		if(mixer.cutoffEffect == null) {
			mixer.cutoffEffect = MixerRoot.getInstance().getLeftDeck().getCutoffEffect();
		}
		if(mixer.flangerEffect == null) {
			mixer.flangerEffect = MixerRoot.getInstance().getMixerPanel().getCutoffEffect();
		}
		mixer.cutoffEffect.setValue(value);
		mixer.flangerEffect.setValue(value);
	}

}
