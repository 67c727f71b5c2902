package com.solvato.midi.denonhc4500;

import javax.swing.SwingUtilities;

import solvato.FileArchiveTree;
import solvato.FileArchiveTable;
import solvato.AppFrames;
import solvato.MainFocusPolicy;
import solvato.IndexedAction2;
import solvato.MidiStroke;

class ActionMapDenonHC4500Closure37 extends IndexedAction2 {

	private ActionMap_DenonHC4500 owner;
	
	ActionMapDenonHC4500Closure37(ActionMap_DenonHC4500 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(MidiStroke e, int key) {
		int position = e.getData2();

		if(owner.midiPreferences.isEnableFATreeMode()) {
			FileArchiveTree fa_Tree = AppFrames.getInstance().getGroupTree();
			MainFocusPolicy.getInstance().focusComponent(fa_Tree);
			if(position >= owner.jogwheelCenter) SwingUtilities.invokeLater(new ActionMapDenonHC4500Closure37x2(this, fa_Tree));
			else SwingUtilities.invokeLater(new ActionMapDenonHC4500Closure37x1(this, fa_Tree));
		} else {
			FileArchiveTable fa_Table = AppFrames.getInstance().getTrackTable();
			MainFocusPolicy.getInstance().focusComponent(fa_Table);
			if(position < owner.jogwheelCenter) SwingUtilities.invokeLater(new ActionMapDenonHC4500Closure37x3(this, fa_Table));
			else SwingUtilities.invokeLater(new ActionMapDenonHC4500Closure37x4(this, fa_Table));
		}
	}
}
