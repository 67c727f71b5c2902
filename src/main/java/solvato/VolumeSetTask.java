/*
 * Sets the fader of the player's sound panel to the raw controller value it was given, passing
 * true as the second argument of setLevel.
 */
package solvato;

final class VolumeSetTask implements Runnable {
	private int playerID;

	private int controllerValue;

	private VolumeSetAction parentObject;

	VolumeSetTask(VolumeSetAction parent, int aPlayerID, int aControllerValue) {
		parentObject = parent;
		playerID = aPlayerID;
		controllerValue = aControllerValue;
	}

	public final void run() {
		parentObject.host.getSoundPlayerPanelByPlayerID(playerID).getFader().setLevel(controllerValue, true);
	}
}
