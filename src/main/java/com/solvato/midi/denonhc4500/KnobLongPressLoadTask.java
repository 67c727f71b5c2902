/*
 * Timer task for a held knob press. When it fires and tree mode is off, it marks the key at index
 * - 1 as held and runs the load-selected-playlist-file action with the saved stroke and index. In
 * tree mode it does nothing.
 */
package com.solvato.midi.denonhc4500;

import java.util.TimerTask;

import solvato.IndexedAction2;
import solvato.MidiStroke;

class KnobLongPressLoadTask extends TimerTask {
	private int index;
	private MidiStroke event;
	private KnobClickAction owner;

	KnobLongPressLoadTask(KnobClickAction owner, int index, MidiStroke event) {
		this.owner = owner;
		this.index = index;
		this.event = event;
	}
	
	@Override
	public void run() {
		if(!owner.owner.midiPreferences.isEnableFATreeMode()) {
			owner.owner.keyHeldFlags[index - 1] = true;
			IndexedAction2 action = (IndexedAction2)owner.owner.getActionMap().get(Denon_MidiActions.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE);
			action.actionPerformed(event, index);
		}
	}
}
