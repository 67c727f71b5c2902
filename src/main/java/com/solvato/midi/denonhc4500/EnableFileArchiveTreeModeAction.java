/*
 * Sets file-archive tree mode on when the stroke's second data byte is above the jogwheel centre
 * and off otherwise, so a value equal to the centre counts as off.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;

class EnableFileArchiveTreeModeAction extends IndexedAction2 {

	private ActionMap_DenonHC4500 owner;
	
	EnableFileArchiveTreeModeAction(ActionMap_DenonHC4500 owner) {
		super();
		this.owner = owner;
	}
		@Override
		public void actionPerformed(MidiStroke e, int key) {
			int position = e.getData2();
			owner.midiPreferences.setEnableFATreeMode(position > owner.jogwheelCenter);
		}
}
