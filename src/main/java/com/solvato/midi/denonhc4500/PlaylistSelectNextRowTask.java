/*
 * Moves the playlist selection down one row. The current row is read before clearSelection so that
 * it is not lost, and for example row 5 leads to row 6.
 */
package com.solvato.midi.denonhc4500;

import solvato.SoundPlayer;

class PlaylistSelectNextRowTask
	implements Runnable
{
	private SoundPlayer panel;
	
	PlaylistSelectNextRowTask(DenonPlaylistScrollAction paramDenon, SoundPlayer paramSoundPlayer) {
		panel = paramSoundPlayer;
	}
	
	public void run()
	{
		int index = panel.getPlaylistPanel().getTable().getSelectedRow();
		panel.getPlaylistPanel().getTable().clearSelection();
		panel.getPlaylistPanel().getTable().selectRow(index + 1);
	}
}
