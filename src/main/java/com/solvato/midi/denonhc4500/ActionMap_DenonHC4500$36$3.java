package com.solvato.midi.denonhc4500;

import solvato.SoundPlayer;

class ActionMap_DenonHC4500$36$3
	implements Runnable
{
	private SoundPlayer panel;
	
	ActionMap_DenonHC4500$36$3(ActionMapDenonHC4500Closure36 paramDenon, SoundPlayer paramSoundPlayer) {
		panel = paramSoundPlayer;
	}
	
	public void run()
	{
		panel.getPlaylistPanel().getTable().setOrdered(false);
	}
}
