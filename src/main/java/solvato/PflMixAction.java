/*
 * Moves the pflMix faders of both the left deck and the mixer panel to the same controller value,
 * whatever the player id.
 */
package solvato;

final class PflMixAction extends IndexedAction2 {
	private TotalControlDevice device;

	PflMixAction(TotalControlDevice device) {
		this.device = device;
	}

	@Override
	public final void actionPerformed(MidiStroke stroke, int playerId) {
		int value = stroke.getData2();
		// Each fader is looked up once and cached on the shared device object, so later strokes
		// reuse the stored reference.
		if (device.pflMixLeft == null) {
			device.pflMixLeft = MixerRoot.getInstance().getLeftDeck()
					.getPflMixFader();
		}
		if (device.pflMixRight == null) {
			device.pflMixRight = MixerRoot.getInstance().getMixerPanel()
					.getPflMixFader();
		}
		device.pflMixLeft.setPosition(value);
		device.pflMixRight.setPosition(value);
	}
}
