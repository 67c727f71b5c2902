package solvato;

/**
 * Frame search backward on the Radius 1000 jog wheel: moves the deck one frame backward (run on the event thread).
 */
final class FrameBackwardTask implements Runnable {
	private Radius1000Controller owner;
	private int playerId;

	FrameBackwardTask(Radius1000Controller owner, int playerId) {
		this.owner = owner;
		this.playerId = playerId;
	}

	public final void run() {
		owner.getSoundPlayerPanelByPlayerID(playerId).getGainSlider().performStep();
	}
}
