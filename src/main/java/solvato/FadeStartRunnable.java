/*
 * Moves the crossfader to the given position. When forward is set, it may also start the deck
 * chosen by panel.fadeFirst (left when true, right otherwise). The deck is started only if auto
 * mix or an armed fadeLock allows it, fadeEnabled is set, the deck is stopped and its last
 * CrossfadeGain value is above zero.
 */
package solvato;

final class FadeStartRunnable implements Runnable {
	private double fadeAmount;
	private boolean forward;
	private MixerCrossfadePanel panel;

	FadeStartRunnable(MixerCrossfadePanel panel, double fadeAmount, boolean forward) {
		this.panel = panel;
		this.fadeAmount = fadeAmount;
		this.forward = forward;
	}

	@Override
	public final void run() {
		AutoMixController.getInstance().getCurrentSong();
		SoundPlayer player = PlayerManager.getInstance().getLeftPlayer();
		if (!panel.fadeFirst) {
			player = PlayerManager.getInstance().getRightPlayer();
		}
		panel.crossfader.setPosition(fadeAmount);
		if (forward) {
			synchronized (panel.fadeLock) {
				synchronized (panel.fadeEnabled) {
					// start the target deck once it is stopped and already audible
					if ((MixerRoot.getInstance().getCrossfadePanel().getFadingPanel().getSwitchButton()
								.isSelected() ||
							panel.fadeLock) &&
						panel.fadeEnabled && player != null && !player.isPlaying()) {
						double gain;
						if (player == PlayerManager.getInstance().getLeftPlayer()) {
							gain = CrossfadeGain.getLeftGain();
						} else {
							gain = CrossfadeGain.getRightGain();
						}
						if (gain > 0.0) {
							// Clearing both flags makes later runs skip the start until fadeTo or
							// enableFade arms them again.
							panel.fadeLock = false;
							panel.fadeEnabled = false;
							player.playPause(true, true);
						}
					}
				}
			}
			return;
		}
	}
}
