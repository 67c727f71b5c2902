package com.solvato.midi.denonhc4500;

import java.util.TimerTask;

/**
 * Shows the time of deck 1 in the display of the controller (run every 100 ms).
 */
final class Deck1TimeDisplayTask extends TimerTask {

	private ActionMap_DenonHC4500 owner;

	Deck1TimeDisplayTask(ActionMap_DenonHC4500 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Each timer tick only delegates to the owner; the task keeps no state of its own.
		owner.showTimeInDisplay(1);
	}
}
