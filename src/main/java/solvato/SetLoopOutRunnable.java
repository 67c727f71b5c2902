/*
 * Presses a player's cue-2 LoopOutButton, found through the action's device, then updates the skip
 * button.
 */
package solvato;

final class SetLoopOutRunnable implements Runnable {
	private int playerId;

	private SetLoopOutAction action;

	SetLoopOutRunnable(SetLoopOutAction action, int playerId) {
		this.action = action;
		this.playerId = playerId;
	}

	public final void run() {
		SoundPlayer spview = action.device
				.getSoundPlayerPanelByPlayerID(playerId);
		LoopOutButton loopButton = spview.getCue2Button();
		loopButton.press();
		// The cue-2 state is read after the press, so the skip button follows the button's new
		// selection.
		spview.getSkipButton().setSelected(spview.getCue2Button().isSelected());
	}

}
