package solvato;

/**
 * MIDI action to play or pause the current player.
 */
final class PlayerPlayPauseAction extends IndexedAction2 {

	private MixerController owner;

	PlayerPlayPauseAction(MixerController owner) {
		this.owner = owner;
	}

	/**
	 * Starts or pauses the currently active player. If currently playing,
	 * pause. If not playing, start.
	 */
	@Override
	public final void actionPerformed(MidiStroke command, int playerID) {
		int ccValue = command.getData2();
		if (ccValue > owner.threshold) {
			if (owner.getSoundPlayerPanelByPlayerID(owner.activePlayer).isPlaying()) {
				owner.getSoundPlayerPanelByPlayerID(owner.activePlayer).getPlayPauseButton().pause();
			} else {
				owner.getSoundPlayerPanelByPlayerID(owner.activePlayer).getPlayPauseButton().play();
			}
		}
	}
}
