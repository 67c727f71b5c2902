/*
 * Finds the panel of the player whose ID arrives as the index, takes the pitch-mode button from
 * its waveform panel and clicks it in code with doClick(0).
 */
package com.solvato.midi.denonhc4500;

import solvato.SoundPlayer;
import solvato.IndexedAction2;
import solvato.MidiStroke;
import solvato.PitchModeButton;

class DenonSwitchPitchTimeAction extends IndexedAction2 {

	private ActionMap_DenonHC4500 owner;
	
	DenonSwitchPitchTimeAction(ActionMap_DenonHC4500 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(MidiStroke e, int playerID) {
		SoundPlayer panel = owner.getSoundPlayerPanelByPlayerID(playerID);
		PitchModeButton button = panel.getWaveformPanel();
		button.doClick(0);
	}
}
