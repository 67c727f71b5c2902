/*
 * Presses the pitch slider of the sound panel the host currently holds in its cached field.
 */
package solvato;

final class ReplayTask implements Runnable {
	private ReplayAction parentObject;

	ReplayTask(ReplayAction parent) {
		parentObject = parent;
	}

	public final void run() {
		parentObject.host.cachedSoundPlayerPanel.getPitchSlider().press();
	}
}
