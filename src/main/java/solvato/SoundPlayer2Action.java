package solvato;

/**
 * MIDI action: load the selected sound file in sound player 2.
 */
final class SoundPlayer2Action extends IndexedAction2 {

	private MixerController owner;

	SoundPlayer2Action(MixerController owner) {
		this.owner = owner;
	}

	/**
	 * When ccValue exceeds 64, loads the selected file.
	 */
	@Override
	public final void actionPerformed(MidiStroke command, int playerID) {
		int ccValue = command.getData2();
		if (ccValue > 64) {
			SoundPlayer soundPlayer2 = owner.getSoundPlayer2();
			soundPlayer2.getPlaylistPanel().getPlaylist().loadSelected();
		}
	}
}
