/*
 * Runnable that clicks the given player's next-track toggle at once, resolving the player through
 * the triggering action's owner when run.
 */
package solvato;

final class PlayerButtonClickTask implements Runnable {
	private int playerId;
	private PlayerTriggerAction action;

	PlayerButtonClickTask(PlayerTriggerAction action, int playerId) {
		this.action = action;
		this.playerId = playerId;
	}
	public final void run() {
		action.owner.getSoundPlayerPanelByPlayerID(playerId).getNextTrackToggle().doClick(0);
	}
}
