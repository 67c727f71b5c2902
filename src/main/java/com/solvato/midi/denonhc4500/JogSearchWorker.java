/*
 * A background worker whose doInBackground only posts a JogSearchStepTask to the Swing event
 * thread and then reports true. The progress bar move itself happens on that thread.
 */
package com.solvato.midi.denonhc4500;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

import solvato.SoundPlayer;

class JogSearchWorker
	extends SwingWorker
{
	final SoundPlayer panel;
	
	final double level;
	
	JogSearchWorker(ActionMap_DenonHC4500 actionMap, SoundPlayer panel, double level)
	{
		this.panel = panel;
		this.level = level;
	}
	
	protected Object doInBackground() {
		SwingUtilities.invokeLater(new JogSearchStepTask(this));
		
		return Boolean.valueOf(true);
	}
}
