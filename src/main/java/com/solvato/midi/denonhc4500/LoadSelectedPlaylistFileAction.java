/*
 * Loads the selected track into the player named by the ID. The player's panel is looked up
 * through the owner on every call rather than stored.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;
import solvato.SoundPlayer;

class LoadSelectedPlaylistFileAction extends IndexedAction2 {

	private ActionMap_DenonHC4500 owner;
	
	LoadSelectedPlaylistFileAction(ActionMap_DenonHC4500 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(MidiStroke e, int playerID) {
		SoundPlayer player = owner.getSoundPlayerPanelByPlayerID(playerID);
		player.loadSelectedTrack();
	}
}
