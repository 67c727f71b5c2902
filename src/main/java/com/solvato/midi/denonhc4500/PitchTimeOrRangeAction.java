/*
 * Gives one key two uses depending on how long it is held. A note-on schedules a timer task that
 * moves to the next pitch range if it fires. The note-off switches pitch/time mode only when that
 * task has not fired. keyToggleFlags, indexed by playerID - 1, carries that outcome from the timer
 * thread to the note-off handling.
 */
package com.solvato.midi.denonhc4500;

import java.util.Timer;
import java.util.TimerTask;

import solvato.IndexedAction2;
import solvato.MidiStroke;
import solvato.ActionId;
import solvato.KeyMap;

class PitchTimeOrRangeAction extends IndexedAction2 {

	final ActionMap_DenonHC4500 owner;

	PitchTimeOrRangeAction(ActionMap_DenonHC4500 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(MidiStroke e, int playerID) {
		if(e.getCommand() == KeyMap.noteOnStatus) {
			// long press: switch to the next pitch range after 500 ms
			TimerTask task = new TimerTask() {

				@Override
				public void run() {
					owner.keyToggleFlags[playerID - 1] = true;
					IndexedAction2 keyAction = (IndexedAction2)owner.getActionMap().get(ActionId.ACTION_SP_USE_NEXT_PITCHRANGE);
					e.setData2(owner.jogwheelCenter);
					keyAction.actionPerformed(e, playerID);
				}
			};
			owner.deck2RefreshTimer = new Timer();
			owner.deck2RefreshTimer.schedule(task, 500);
		} else if(e.getCommand() == KeyMap.noteOffStatus) {
			// Short press: the pending task is cancelled before it can fire, and pitch/time mode
			// is switched instead.
			if(!owner.keyToggleFlags[playerID - 1]) {
				owner.deck2RefreshTimer.cancel();
				owner.deck2RefreshTimer.purge();
				IndexedAction2 action = (IndexedAction2)owner.getActionMap().get(ActionId.ACTION_SP_SWITCH_PITCH_TIME);
				action.actionPerformed(e, playerID);
			} else {
				owner.deck2RefreshTimer.cancel();
			}
			// Cleared on every note-off, so the next press starts as a short press.
			owner.keyToggleFlags[playerID - 1] = false;
		}
	}
	
	
	
}
