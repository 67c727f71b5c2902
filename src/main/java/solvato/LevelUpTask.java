/*
 * Raises the fader of the sound panel found by player ID through the parent action's host.
 */
package solvato;

final class LevelUpTask implements Runnable {
	private int playerID;

	private LevelStepAction parentObject;

	LevelUpTask(LevelStepAction parent, int aPlayerID) {
		parentObject = parent;
		playerID = aPlayerID;
	}

	public final void run() {
		parentObject.host.getSoundPlayerPanelByPlayerID(playerID).getFader().increase();
	}
}
