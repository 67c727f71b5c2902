/*
 * Timer task that switches the owning controller to time mode 2 when the timer fires.
 */
package solvato;

import java.util.TimerTask;

final class DelayedStartTask2 extends TimerTask {

	private AmericanAudioDp2Controller owner;
	
	DelayedStartTask2(AmericanAudioDp2Controller ownerController) {
		super();
		owner = ownerController;
	}
	
	@Override
	public final void run() {
		owner.updateTimeMode(2);
	}
}
