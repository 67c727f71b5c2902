/*
 * Lights player 2's play LED for every mode except 2, which turns it off; mode 3, for example,
 * keeps it lit.
 */
package solvato;

final class PlayerTwoPlayLedListener implements ButtonModeListener {

	private TotalControlDevice device;

	PlayerTwoPlayLedListener(TotalControlDevice device) {
		this.device = device;
	}

	public final void buttonModeChanged(int value) {
		device.sendMidiOut(ConsoleLed.LED_P2_PLAY.message,
				value != 2);
	}
}
