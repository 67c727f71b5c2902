/*
 * Sets the fader of the panel chosen by param from a pitch stroke. It adds data1/127 to data2 as a
 * fraction, then bends the result around jogwheelCenter.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;

class DenonPitchFaderAction extends IndexedAction2
{
	private ActionMap_DenonHC4500 actionMap;

	DenonPitchFaderAction(ActionMap_DenonHC4500 actionMap)
	{
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int param)
	{
		double value = midiStroke.getData1() / 127.0 + midiStroke.getData2();
		// quadratic response curve on both sides of the centre position
		if (value > actionMap.jogwheelCenter) {
			// With c as jogwheelCenter, a distance d above c+1 becomes c+1 + d²/c. So d = c lands
			// at 2c+1, while small moves near the centre shrink, and the lower branch mirrors
			// this.
			value = Math.pow(value - (actionMap.jogwheelCenter + 1), 2.0) / Math.pow(actionMap.jogwheelCenter, 2.0) * actionMap.jogwheelCenter + (actionMap.jogwheelCenter + 1);
		} else if (value < actionMap.jogwheelCenter) {
			value = actionMap.jogwheelCenter + 1 - Math.pow(actionMap.jogwheelCenter + 1 - value, 2.0) / Math.pow(actionMap.jogwheelCenter, 2.0) * actionMap.jogwheelCenter;
		}

		// The value is scaled by 10000/128 and truncated, so 64.0 gives 5000 and 128.0 gives
		// 10000.
		actionMap.getSoundPlayerPanel(param).getFader().setValue((int)(value * 10000.0 / 128.0));
	}
}
