/*
 * Mirrors a mode change onto player 1's cue LED: value 1 lights it, any other value turns it off.
 */
package solvato;

final class PlayerOneCueLedListener implements ButtonModeListener {

	private TotalControlDevice device;

	PlayerOneCueLedListener(TotalControlDevice device) {
		this.device = device;
	}

	public final void buttonModeChanged(int value) {
		device.sendMidiOut(ConsoleLed.LED_P1_CUE.message,
				value == 1);
	}
}
