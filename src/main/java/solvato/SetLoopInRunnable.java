/*
 * Presses the cue-1 LoopInButton of the sound player that the action's device maps to the given
 * player id.
 */
package solvato;

final class SetLoopInRunnable implements Runnable {
	private int playerId;
	private SetLoopInAction action;

	SetLoopInRunnable(SetLoopInAction action, int playerId) {
		this.action = action;
		this.playerId = playerId;
	}

	public final void run() {
			SoundPlayer spview = action.device
					.getSoundPlayerPanelByPlayerID(playerId);
			LoopInButton loopButton = spview.getCue1Button();
			loopButton.press();
	}

}
