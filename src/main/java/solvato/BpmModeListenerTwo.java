/*
 * Drives the deck1Button LED the other way round: off only for mode 2, on for every other mode, so
 * mode 0 lights it.
 */
package solvato;

final class BpmModeListenerTwo implements ButtonModeListener {

	/** Instance **/
	private Bcd2000Mixer mixer;


	/** Ctor **/
	BpmModeListenerTwo(Bcd2000Mixer mixer) {
		this.mixer = mixer;
	}


	@Override
	public final void buttonModeChanged(int newMode) {
		mixer.sendMidiOut(mixer.deck1Button, (newMode != 2));
	}

}
