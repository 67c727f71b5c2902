/*
 * Item listener that records pitch slider mode 0 whenever the panel's Pitch button ends up
 * selected; the deselect event from the same change does nothing.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PitchSliderModeListener implements ItemListener
{
	private EffectsAndPitchSliderPanel oldPanel;

	PitchSliderModeListener(EffectsAndPitchSliderPanel baseComponent)
    {
		oldPanel = baseComponent;
	}

	public final void itemStateChanged(ItemEvent e)
    {
		if (oldPanel.pitchButton.isSelected()) {
			oldPanel.preferences.setPitchSliderMode(0);
		}
	}
}
