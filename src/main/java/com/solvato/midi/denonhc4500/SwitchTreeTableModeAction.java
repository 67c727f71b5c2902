/*
 * On a stroke whose second data byte is above the jogwheel centre, flips file-archive tree mode
 * and moves focus to match: the group tree when the mode is now on, the track table when it is
 * off. Values at or below the centre do nothing. The back key forwards its strokes here when its
 * deck's knob mode is 0.
 */
package com.solvato.midi.denonhc4500;

import solvato.FileArchiveTree;
import solvato.FileArchiveTable;
import solvato.AppFrames;
import solvato.MainFocusPolicy;
import solvato.IndexedAction2;
import solvato.MidiStroke;

class SwitchTreeTableModeAction extends IndexedAction2 {

	private ActionMap_DenonHC4500 owner;
	
	SwitchTreeTableModeAction(ActionMap_DenonHC4500 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(MidiStroke e, int key) {
		int position = e.getData2();
		if(position > owner.jogwheelCenter) {
			owner.midiPreferences.setEnableFATreeMode(!owner.midiPreferences.isEnableFATreeMode());
			if(owner.midiPreferences.isEnableFATreeMode()) {
				FileArchiveTree fa_Tree = AppFrames.getInstance().getGroupTree();
				MainFocusPolicy.getInstance().focusComponent(fa_Tree);
			} else  {
				FileArchiveTable fa_Table = AppFrames.getInstance().getTrackTable();
				MainFocusPolicy.getInstance().focusComponent(fa_Table);					
			}
		}
	}
}
