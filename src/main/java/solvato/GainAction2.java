/*
 * Sets the gain fader straight to the controller value, using the left deck's fader for player 1
 * and the mixer panel's for player 2.
 */
package solvato;

final class GainAction2 extends IndexedAction2 {

	GainAction2(TotalControlDevice device) {
	}

	@Override
	public final void actionPerformed(MidiStroke stroke, int playerId) {
		int value = stroke.getData2();
		FaderControl fader = null;
		if (playerId == 1) {
			fader = MixerRoot.getInstance().getLeftDeck().getGainFader();
		} else if (playerId == 2) {
			fader = MixerRoot.getInstance().getMixerPanel().getGainFader();
		}
		// For any other player id the fader stays null, so the stroke is ignored.
		if (fader != null) {
			fader.setPosition(value);
		}
	}

}
