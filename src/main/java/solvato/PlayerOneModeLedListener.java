/*
 * Drives player 1's LEDs from the play/pause mode: 1 lights play, 2 turns play off, 3 lights
 * pause, and other values send nothing.
 */
package solvato;

final class PlayerOneModeLedListener implements ButtonModeListener {

	private TotalControlDevice device;

	PlayerOneModeLedListener(TotalControlDevice device) {
		this.device = device;
	}

	public final void buttonModeChanged(int buttonMode) {
		if (buttonMode == 1) {
			device.sendMidiOut(ConsoleLed.LED_P1_PLAY.message, true);
		} else if (buttonMode == 2) {
			device.sendMidiOut(ConsoleLed.LED_P1_PLAY.message, false);
		} else if (buttonMode == 3) {
			device.sendMidiOut(ConsoleLed.LED_P1_PAUSE.message, true);			
		}

	}
}
