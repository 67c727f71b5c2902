package com.solvato.midi.denonhc4500;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

import solvato.SoundPlayer;

class ActionMap_DenonHC4500$30
	extends SwingWorker
{
	final SoundPlayer panel;
	
	final double level;
	
	ActionMap_DenonHC4500$30(ActionMap_DenonHC4500 actionMap, SoundPlayer panel, double level)
	{
		this.panel = panel;
		this.level = level;
	}
	
	protected Object doInBackground() {
		SwingUtilities.invokeLater(new ActionMap_DenonHC4500$30$1(this));
		
		return Boolean.valueOf(true);
	}
}
