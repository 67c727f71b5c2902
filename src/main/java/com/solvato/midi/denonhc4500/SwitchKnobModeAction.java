/*
 * Advances the deck's knob mode on a knob press, using a cycle chosen by the effects mode.
 * Whenever a step returns to mode 0, the track table is focused first. With effects mode 1,
 * entering mode 1 also focuses that player's playlist table.
 */
package com.solvato.midi.denonhc4500;

import solvato.AppFrames;
import solvato.MainFocusPolicy;
import solvato.IndexedAction2;
import solvato.MidiStroke;
import solvato.PlayerManager;

class SwitchKnobModeAction extends IndexedAction2 {

	private ActionMap_DenonHC4500 owner;
	
	SwitchKnobModeAction(ActionMap_DenonHC4500 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(MidiStroke e, int playerID) {
		int knobMode = owner.midiPreferences.getKnobMode(playerID);

		// Effects mode 0 cycles the knob mode from 0 to 2 to 1 and back to 0. An effects mode
		// other than 0 or 1 leaves the knob mode unchanged.
		if(owner.midiPreferences.getEffectsMode() == 0) {
			//-- Knob-Button bewegt Knob zwischen Filesystem, Parameter und Playlist:
			//-- Filesystem --> Parameter -> Playlist -> Filesystem
			switch(knobMode) {
				case 2: {
					owner.midiPreferences.setKnobMode(playerID, 1);
					break;
				}
				case 0: {
					owner.midiPreferences.setKnobMode(playerID, 2);
					break;
				}
				case 1: {
					MainFocusPolicy.getInstance().focusComponent(AppFrames.getInstance().getTrackTable());
					owner.midiPreferences.setKnobMode(playerID, 0);
					break;
				}
			}
		} else if(owner.midiPreferences.getEffectsMode() == 1) {
			//-- Knob-Button schaltet zwischen Filesystem und Playlist hin und her
			switch(knobMode) {
				// With effects mode 1, a knob mode of 2 left over from effects mode 0 goes back to
				// 0 with the track table focused.
				case 2: {
					MainFocusPolicy.getInstance().focusComponent(AppFrames.getInstance().getTrackTable());
					owner.midiPreferences.setKnobMode(playerID, 0);
					break;
				}
				// Mode 0 moves to 1 and focuses this player's own playlist table, so the knob then
				// scrolls that list.
				case 0: {
					MainFocusPolicy.getInstance().focusComponent(PlayerManager.getInstance().getPlayer(playerID).getPlaylistPanel().getTable());
					owner.midiPreferences.setKnobMode(playerID, 1);
					break;
				}
				case 1: {
					MainFocusPolicy.getInstance().focusComponent(AppFrames.getInstance().getTrackTable());
					owner.midiPreferences.setKnobMode(playerID, 0);
					break;
				}
			}
		}
	}
}
