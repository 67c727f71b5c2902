/*
 * Drives the jogDeck2 LED: on for mode 1, off for every other mode.
 */
package solvato;

final class BpmModeListenerThree implements ButtonModeListener {

	/** Instance **/
	private Bcd2000Mixer mixer;


	/** Ctor **/
	BpmModeListenerThree(Bcd2000Mixer mixer) {
		this.mixer = mixer;
	}


	@Override
	public final void buttonModeChanged(int newMode) {
		mixer.sendMidiOut(mixer.jogDeck2, (newMode == 1));
	}

}
