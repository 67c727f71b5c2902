/*
 * Scrolls one player's playlist from a jog-like stroke. It focuses the playlist table, then queues
 * a Swing task chosen by direction and by whether the back key is held for that player.
 */
package com.solvato.midi.denonhc4500;

import javax.swing.SwingUtilities;

import solvato.IndexedAction2;
import solvato.MainFocusPolicy;
import solvato.MidiStroke;
import solvato.SoundPlayer;

class DenonPlaylistScrollAction
	extends IndexedAction2
{
	private ActionMap_DenonHC4500 actionMap;

	DenonPlaylistScrollAction(ActionMap_DenonHC4500 actionMap)
	{
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int param)
	{
		int value = midiStroke.getData2();
		SoundPlayer panel = actionMap.getSoundPlayerPanelByPlayerID(param);
		// Focus is requested at once, while the selection change runs later on the event thread.
		MainFocusPolicy.getInstance().focusComponent(panel.getPlaylistPanel().getTable());
		// With back held, data2 below jogwheelCenter moves to the next row and any other value to
		// the previous row.
		if (actionMap.midiPreferences.isBackKeyPressed(param))
		{
			if (value < actionMap.jogwheelCenter) {
				SwingUtilities.invokeLater(new PlaylistSelectNextRowTask(this, panel));
			} else {
				SwingUtilities.invokeLater(new PlaylistSelectPreviousRowTask(this, panel));
			}
		}
		else if (value < actionMap.jogwheelCenter) {
			SwingUtilities.invokeLater(new PlaylistSelectionDownTask(this, panel));
		} else {
			SwingUtilities.invokeLater(new PlaylistSelectionUpTask(this, panel));
		}
	}
}
