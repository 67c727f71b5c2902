/*
 * A Runnable that, when run, calls setReversed(false) on the playlist table of the sound player
 * given at construction.
 */
package com.solvato.midi.denonhc4500;

import solvato.SoundPlayer;

class PlaylistSelectionUpTask
	implements Runnable
{
	private SoundPlayer panel;
	
	PlaylistSelectionUpTask(DenonPlaylistScrollAction paramDenon, SoundPlayer paramSoundPlayer) {
		panel = paramSoundPlayer;
	}
	
	public void run()
	{
		panel.getPlaylistPanel().getTable().setReversed(false);
	}
}
