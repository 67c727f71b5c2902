/*
 * Scrolls the file archive one step for each knob event. In tree mode it focuses the group tree
 * and moves the tree selection; otherwise it focuses the track table and moves the table
 * selection. The move is queued with SwingUtilities.invokeLater, so it runs on the Swing event
 * thread after the focus request.
 */
package com.solvato.midi.denonhc4500;

import javax.swing.SwingUtilities;

import solvato.FileArchiveTree;
import solvato.FileArchiveTable;
import solvato.AppFrames;
import solvato.MainFocusPolicy;
import solvato.IndexedAction2;
import solvato.MidiStroke;

class FileArchiveScrollAction extends IndexedAction2 {

	private ActionMap_DenonHC4500 owner;
	
	FileArchiveScrollAction(ActionMap_DenonHC4500 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(MidiStroke e, int key) {
		int position = e.getData2();

		if(owner.midiPreferences.isEnableFATreeMode()) {
			FileArchiveTree fa_Tree = AppFrames.getInstance().getGroupTree();
			MainFocusPolicy.getInstance().focusComponent(fa_Tree);
			// A value at or above the centre moves the tree selection backward, and a value below
			// it moves it forward.
			if(position >= owner.jogwheelCenter) SwingUtilities.invokeLater(new FileArchiveTreeSelectionBackwardTask(this, fa_Tree));
			else SwingUtilities.invokeLater(new FileArchiveTreeSelectionForwardTask(this, fa_Tree));
		} else {
			FileArchiveTable fa_Table = AppFrames.getInstance().getTrackTable();
			MainFocusPolicy.getInstance().focusComponent(fa_Table);
			// A value below the centre moves the table selection down, and one at or above it
			// moves it up, so the centre value itself scrolls up.
			if(position < owner.jogwheelCenter) SwingUtilities.invokeLater(new FileArchiveTableSelectionDownTask(this, fa_Table));
			else SwingUtilities.invokeLater(new FileArchiveTableSelectionUpTask(this, fa_Table));
		}
	}
}
