/*
 * A Runnable that, when run, calls setOrdered(false) on the playlist table of the sound player
 * given at construction.
 */
package com.solvato.midi.denonhc4500;

import solvato.SoundPlayer;

class PlaylistSelectionDownTask
	implements Runnable
{
	private SoundPlayer panel;
	
	PlaylistSelectionDownTask(DenonPlaylistScrollAction paramDenon, SoundPlayer paramSoundPlayer) {
		panel = paramSoundPlayer;
	}
	
	public void run()
	{
		panel.getPlaylistPanel().getTable().setOrdered(false);
	}
}
