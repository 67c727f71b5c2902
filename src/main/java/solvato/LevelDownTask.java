/*
 * Lowers the fader of the sound panel found by player ID through the parent action's host.
 */
package solvato;

final class LevelDownTask implements Runnable {
	private int playerID;

	private LevelStepAction parentObject;

	LevelDownTask(LevelStepAction parent, int aPlayerID) {
		parentObject = parent;
		playerID = aPlayerID;
	}

	public final void run() {
		parentObject.host.getSoundPlayerPanelByPlayerID(playerID).getFader().decrease();
	}
}
