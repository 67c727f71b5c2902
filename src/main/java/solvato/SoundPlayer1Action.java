package solvato;

/**
 * MIDI action: load the selected sound file in sound player 1.
 */
final class SoundPlayer1Action extends IndexedAction2 {

	private MixerController owner;

	SoundPlayer1Action(MixerController owner) {
		this.owner = owner;
	}

	/**
	 * When ccValue exceeds 64, loads the selected file.
	 */
	@Override
	public final void actionPerformed(MidiStroke command, int playerID) {
		int ccValue = command.getData2();
		if (ccValue > 64) {
			SoundPlayer soundPlayer1 = owner.getSoundPlayer1();
			soundPlayer1.getPlaylistPanel().getPlaylist().loadSelected();
		}
	}
}
