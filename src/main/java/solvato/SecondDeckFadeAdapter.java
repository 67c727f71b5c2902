/*
 * Timing-framework callback that fires a player state event for the player returned by
 * getRightPlayer when an animation starts (code 5) and when it ends (code 6).
 */
package solvato;

import org.jdesktop.animation.timing.TimingTargetAdapter;

final class SecondDeckFadeAdapter extends TimingTargetAdapter {
	SecondDeckFadeAdapter(MixerCrossfadePanel panel) {
	}

	@Override
	public final void begin() {
		// The player is looked up at each callback, not stored, so the event names whichever
		// player is current at that moment.
		PlayerStateDispatcher.getInstance()
			.firePlayerStateChanged(new PlayerEvent(PlayerManager.getInstance().getRightPlayer(), 5));
	}

	@Override
	public final void end() {
		PlayerStateDispatcher.getInstance()
			.firePlayerStateChanged(new PlayerEvent(PlayerManager.getInstance().getRightPlayer(), 6));
	}
}
