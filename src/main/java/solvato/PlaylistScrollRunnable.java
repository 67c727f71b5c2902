/*
 * Moves the playlist table selection by one row for a scroll stroke: a value below 64 selects the
 * previous row, and 64 or above selects the next.
 */
package solvato;

final class PlaylistScrollRunnable implements Runnable {

	private int velocity;

	private SoundPlayer panel;

	PlaylistScrollRunnable(PlaylistScrollAction2 action, int velocity,
			SoundPlayer panel) {
		this.velocity = velocity;
		this.panel = panel;
	}

	public final void run() {
		if (velocity < 64) {
			panel.getPlaylistPanel().getTable().selectPreviousRow();
		} else {
			panel.getPlaylistPanel().getTable().selectNextRow();
		}
	}

}
