/*
 * Passes the incoming stroke's second data byte, unscaled, to the deck effect at index 0 of the
 * deck numbered num.
 */
package solvato;

final class DeckSendValueTwoAction extends IndexedAction2 {

	/** Instance **/
	private Bcd2000Mixer mixer;


	/** Ctor **/
	DeckSendValueTwoAction(Bcd2000Mixer mixer) {
		this.mixer = mixer;
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int num) {
		int value = stroke.getData2();
		ChannelFader target = mixer.getDeckEffect(num, 0);
		target.setValue(value);
	}

}
