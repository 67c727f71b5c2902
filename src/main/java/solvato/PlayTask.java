/*
 * Presses the tempo display of the player's sound panel, reached through the host of the given
 * PlayPauseAction.
 */
package solvato;

final class PlayTask implements Runnable {
	private int playerID;
	
	private PlayPauseAction parentObject;
	
	PlayTask(PlayPauseAction parent, int aPlayerID) {
		parentObject = parent;
		playerID = aPlayerID;
	}

	public final void run() {
		parentObject.host.getSoundPlayerPanelByPlayerID(playerID).getTempoDisplay().press();
	}
}
