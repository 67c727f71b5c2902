/*
 * Releases the pitch display of the player's sound panel, reached through the host of the given
 * SecondaryPlayPauseAction.
 */
package solvato;

final class SecondaryStopTask implements Runnable {
	private int playerID;

	private SecondaryPlayPauseAction parentObject;

	SecondaryStopTask(SecondaryPlayPauseAction parent, int aPlayerID) {
		parentObject = parent;
		playerID = aPlayerID;
	}

	public final void run() {
		parentObject.host.getSoundPlayerPanelByPlayerID(playerID).getPitchDisplay().release();
	}
}
