package com.solvato.midi.denonhc4500;

import javax.swing.SwingUtilities;

import solvato.IndexedAction2;
import solvato.MainFocusPolicy;
import solvato.MidiStroke;
import solvato.SoundPlayer;

class ActionMapDenonHC4500Closure36
	extends IndexedAction2
{
	private ActionMap_DenonHC4500 actionMap;

	ActionMapDenonHC4500Closure36(ActionMap_DenonHC4500 actionMap)
	{
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int param)
	{
		int value = midiStroke.getData2();
		SoundPlayer panel = actionMap.getSoundPlayerPanelByPlayerID(param);
		MainFocusPolicy.getInstance().focusComponent(panel.getPlaylistPanel().getTable());
		if (actionMap.midiPreferences.isBackKeyPressed(param))
		{
			if (value < actionMap.jogwheelCenter) {
				SwingUtilities.invokeLater(new ActionMap_DenonHC4500$36$1(this, panel));
			} else {
				SwingUtilities.invokeLater(new ActionMap_DenonHC4500$36$2(this, panel));
			}
		}
		else if (value < actionMap.jogwheelCenter) {
			SwingUtilities.invokeLater(new ActionMap_DenonHC4500$36$3(this, panel));
		} else {
			SwingUtilities.invokeLater(new ActionMap_DenonHC4500$36$4(this, panel));
		}
	}
}
