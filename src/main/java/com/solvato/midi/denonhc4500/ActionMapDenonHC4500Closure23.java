package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;

class ActionMapDenonHC4500Closure23 extends IndexedAction2
{
	private ActionMap_DenonHC4500 actionMap;

	ActionMapDenonHC4500Closure23(ActionMap_DenonHC4500 actionMap)
	{
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int param)
	{
		double value = midiStroke.getData1() / 127.0 + midiStroke.getData2();
		// quadratic response curve on both sides of the centre position
		if (value > actionMap.center) {
			value = Math.pow(value - (actionMap.center + 1), 2.0) / Math.pow(actionMap.center, 2.0) * actionMap.center + (actionMap.center + 1);
		} else if (value < actionMap.center) {
			value = actionMap.center + 1 - Math.pow(actionMap.center + 1 - value, 2.0) / Math.pow(actionMap.center, 2.0) * actionMap.center;
		}

		actionMap.getSoundPlayerPanel(param).getFader().setValue((int)(value * 10000.0 / 128.0));
	}
}
