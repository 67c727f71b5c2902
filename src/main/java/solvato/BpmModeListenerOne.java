/*
 * Drives the jogDeck1 LED: on for mode 1, off for every other mode.
 */
package solvato;

final class BpmModeListenerOne implements ButtonModeListener {

	/** Instance **/
	private Bcd2000Mixer mixer;


	/** Ctor **/
	BpmModeListenerOne(Bcd2000Mixer mixer) {
		this.mixer = mixer;
	}


	@Override
	public final void buttonModeChanged(int newMode) {
		mixer.sendMidiOut(mixer.jogDeck1, (newMode == 1));
	}

}
