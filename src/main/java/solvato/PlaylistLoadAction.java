/*
 * Loads the selected track into the sound player panel that the device reports as focused,
 * ignoring the stroke and the player id.
 */
package solvato;

final class PlaylistLoadAction extends IndexedAction2 {

	private TotalControlDevice device;

	PlaylistLoadAction(TotalControlDevice device) {
		this.device = device;
	}

	@Override
	public final void actionPerformed(MidiStroke stroke, int playerId) {
		SoundPlayer sp = device.getFocusedSoundPlayerPanel();
		sp.loadSelectedTrack();
	}
}
