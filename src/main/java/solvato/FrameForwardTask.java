package solvato;

/**
 * Frame search forward on the Radius 1000 jog wheel: moves the deck one frame forward (run on the event thread).
 */
final class FrameForwardTask implements Runnable {
	private Radius1000Controller owner;
	private int playerId;

	FrameForwardTask(Radius1000Controller owner, int playerId) {
		this.owner = owner;
		this.playerId = playerId;
	}

	public final void run() {
		owner.getSoundPlayerPanelByPlayerID(playerId).getPitchSlider().performStep();
	}
}
