/*
 * Sets the crossfade toggle from a continuous value, selected above 64 and cleared at 64 or below
 * (127 selects, 0 clears), then sends fxButton off whatever the value.
 */
package solvato;

final class EffectsSelectAction extends IndexedAction2 {

	/** Instance **/
	private Bcd2000Mixer mixer;


	/** Ctor **/
	EffectsSelectAction(Bcd2000Mixer mixer) {
		this.mixer = mixer;
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int num) {
		int value = stroke.getData2();
		MixerRoot mRoot = MixerRoot.getInstance();
		MixerCrossfadePanel fPanel = mRoot.getCrossfadePanel();
		FadingPanel mSection = fPanel.getMixerSection();
		TovManualButton targetButton = mSection.getCrossfadeToggle();
		targetButton.setSelected(value > 64);
		mixer.sendMidiOut(mixer.fxButton, false);
	}

}
