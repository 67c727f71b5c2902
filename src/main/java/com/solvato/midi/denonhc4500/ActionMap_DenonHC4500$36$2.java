package com.solvato.midi.denonhc4500;

import solvato.SoundPlayer;

class ActionMap_DenonHC4500$36$2
	implements Runnable
{
	private SoundPlayer panel;
	
	ActionMap_DenonHC4500$36$2(ActionMapDenonHC4500Closure36 paramDenon, SoundPlayer paramSoundPlayer) {
		panel = paramSoundPlayer;
	}
	
	public void run()
	{
		int index = panel.getPlaylistPanel().getTable().getSelectedRow();
		panel.getPlaylistPanel().getTable().clearSelection();
		panel.getPlaylistPanel().getTable().selectRow(index - 1);
	}
}
