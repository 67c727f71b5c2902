/*
 * Mirrors a mode change onto player 2's cue LED: value 1 lights it, any other value turns it off.
 */
package solvato;

final class PlayerTwoCueLedListener implements ButtonModeListener {

	private TotalControlDevice device;

	PlayerTwoCueLedListener(TotalControlDevice device) {
		this.device = device;
	}

	public final void buttonModeChanged(int value) {
		device.sendMidiOut(ConsoleLed.LED_P2_CUE.message,
				(value == 1));
	}
}
