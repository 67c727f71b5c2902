/*
 * Sets the pitch slider mode preference to 1 on any item event that finds the owner's volume
 * button selected.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PitchSliderModeListener2 implements ItemListener {

	private EffectsAndPitchSliderPanel owner;


	PitchSliderModeListener2(EffectsAndPitchSliderPanel owner) {
		this.owner = owner;
	}


	@Override
	public final void itemStateChanged(ItemEvent item) {
		if (owner.volumeButton.isSelected()) {
			owner.preferences.setPitchSliderMode(1);
		}
	}

}
