package solvato;

import org.jdesktop.animation.timing.TimingTargetAdapter;

final class FirstDeckFadeAdapter extends TimingTargetAdapter {
	FirstDeckFadeAdapter(MixerCrossfadePanel panel) {
	}

	@Override
	public final void begin() {
		EventBus.getInstance()
			.firePlayerStateChanged(new PlayerEvent(PlayerManager.getInstance().getLeftPlayer(), 5));
	}

	@Override
	public final void end() {
		EventBus.getInstance()
			.firePlayerStateChanged(new PlayerEvent(PlayerManager.getInstance().getLeftPlayer(), 6));
	}
}
