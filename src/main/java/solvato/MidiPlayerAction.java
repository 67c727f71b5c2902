/*
 * Sets the master volume knob from the MIDI stroke's second data byte. The knob is reached through
 * the singleton master effects panel, whatever the value of num.
 */
package solvato;

final class MidiPlayerAction extends IndexedAction2 {

	/** Ctor **/
	MidiPlayerAction(Radius1000Controller owner) {
		// NOP
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int num) {
		int d2 = stroke.getData2();
		MasterEffectsPanel effectsPanel = MasterEffectsPanel.getInstance();
		MasterVolumePanel vPanel = effectsPanel.getVolumePanel();
		MasterVolumeKnob vSlider = vPanel.getVolumeSlider();
		vSlider.setMidiValue(d2);
	}

}
