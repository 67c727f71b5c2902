/*
 * Loads the row selected in player 2's playlist table when the stroke's second data byte exceeds
 * 64. Any value of 64 or below does nothing.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;
import solvato.SoundPlayer;

class DenonFocusPlayer2Action extends IndexedAction2 {

	private ActionMap_DenonHC4500 owner;
	
	DenonFocusPlayer2Action(ActionMap_DenonHC4500 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(MidiStroke e, int key) {
		int position = e.getData2();
		if(position > 64) {
			SoundPlayer player = owner.getSoundPlayer2();
			player.getPlaylistPanel().getTable().loadSelected();
		}
	}
}
