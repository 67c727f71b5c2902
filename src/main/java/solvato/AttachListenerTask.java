/*
 * Runnable that adds a track to a player's playlist, loads it into that player and refreshes the
 * table; the player is looked up by id only when run, so the task can be queued for later.
 */
package solvato;

import java.beans.PropertyChangeListener;

final class AttachListenerTask implements Runnable {
	private int playerId;
	private Track listener;
	private MidiConsoleController owner;

	AttachListenerTask(MidiConsoleController owner, int playerId, Track l) {
		this.owner = owner;
		this.playerId = playerId;
		this.listener = l;
	}
	public final void run() {
		SoundPlayer player = owner.getSoundPlayerPanelByPlayerID(playerId);
		BasePlaylistView view = player.getPlaylistPanel().getPlaylistView();
		view.addEntry(listener);
		player.loadTrackData(listener, new PropertyChangeListener[0]);
		view.refreshTable();
	}
}
