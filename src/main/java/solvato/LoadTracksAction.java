/*
 * On a MIDI note-on, moves the track selected in the triggering player's playlist into the other
 * player's playlist, just after that playlist's current index. If the other playlist held no rows
 * beforehand, the moved track is also loaded into its player, unless a preference limits loading
 * to a stopped player and that player is playing. Both tables are then refreshed and their earlier
 * selected row indices reapplied.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.beans.PropertyChangeListener;

final class LoadTracksAction extends IndexedAction2 {

	private MidiConsoleController owner;

	LoadTracksAction(MidiConsoleController owner) {
		super();

		this.owner = owner;
	}
    
    
    @Override
    public final void actionPerformed(MidiStroke stroke, int playerID) {

        // Only a noteON is treated
		if (stroke.getCommand() == KeyMap.noteOnStatus) {
			SoundPlayer sp = owner.getSoundPlayerPanelByPlayerID(playerID);
			BasePlaylistView playlist = sp.getPlaylistPanel().getPlaylistView();
			BasePlaylistView playlist2 = PlayerManager.getInstance().getOtherPlayer(sp).getPlaylistPanel().getPlaylistView();

			// Add the selected track to the other player playlist
			// ----------------
			TrackEntry entry;

			if ((entry = playlist.getSelectedItem()) != null) {
				// Read before the insert below, so zero here means the target playlist was empty
				// before this move.
				final int rowCount = playlist2.getRowCount();
				final int currentEntry = playlist.getSelectedRow();
				final int currentEntry2 = playlist2.getSelectedRow();

				playlist.removeTrack(entry, true, false);
				playlist2.insertItem(entry, playlist2.getCurrentIndex() + 1);

				/** BEGIN AUTOPLAY IN PLAYERS ***/

				if (rowCount == 0) {
					if (SystemPreferences
							.getInstance().sp_isLoadTracksOnlyIfPlayerIsStopped()) {
						if (!playlist2.getPlayer().isPlaying()) {
							playlist2.getPlayer()
									.loadTrack(
											entry,
											new PropertyChangeListener[0]);
						}
					} else {
						playlist2.getPlayer()
								.loadTrack(
										entry,
										new PropertyChangeListener[0]);
					}
				}

				/** END AUTOPLAY IN PLAYERS ***/

				// Update tracks in playlist, restore selection
				// --------------------------------------
				playlist.refreshTable();
				playlist2.refreshTable();

				// Selection is restored by the saved index rather than by entry, since the moved
				// entry has left this playlist.
				playlist.selectRow(currentEntry);
				playlist2.selectRow(currentEntry2);
			}
		}
	}
}
