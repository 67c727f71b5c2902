/*
 * Runnable that clicks the given player's play/pause button with no press delay, resolving the
 * player through the action's owner when run.
 */
package solvato;

final class PlayerAltButtonClickTask implements Runnable {
	private int playerId;
	private ClickOncePlayerAction action;

	PlayerAltButtonClickTask(ClickOncePlayerAction action, int playerId) {
		this.action = action;
		this.playerId = playerId;
	}

	public final void run() {
		action.owner.getSoundPlayerPanelByPlayerID(playerId).getPlayPauseButton().doClick(0);
	}
}
