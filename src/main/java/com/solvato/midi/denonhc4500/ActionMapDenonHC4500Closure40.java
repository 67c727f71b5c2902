package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;
import solvato.SoundPlayer;

class ActionMapDenonHC4500Closure40 extends IndexedAction2 {

	private ActionMap_DenonHC4500 owner;
	
	ActionMapDenonHC4500Closure40(ActionMap_DenonHC4500 owner) {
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
