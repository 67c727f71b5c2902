/*
 * Timing target that fadeTo adds when fadeFirst is set: it fires a left-player PlayerEvent with
 * code 5 when the animation begins and code 6 when it ends.
 */
package solvato;

import org.jdesktop.animation.timing.TimingTargetAdapter;

final class FirstDeckFadeAdapter extends TimingTargetAdapter {
	FirstDeckFadeAdapter(MixerCrossfadePanel panel) {
	}

	@Override
	public final void begin() {
		PlayerStateDispatcher.getInstance()
			.firePlayerStateChanged(new PlayerEvent(PlayerManager.getInstance().getLeftPlayer(), 5));
	}

	@Override
	public final void end() {
		PlayerStateDispatcher.getInstance()
			.firePlayerStateChanged(new PlayerEvent(PlayerManager.getInstance().getLeftPlayer(), 6));
	}
}
