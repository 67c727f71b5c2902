/*
 * When run, moves the worker's panel progress bar by the worker's level.
 */
package com.solvato.midi.denonhc4500;

class JogSearchStepTask
	implements Runnable
{
	private JogSearchWorker worker;
	
	JogSearchStepTask(JogSearchWorker worker) {
		this.worker = worker;
	}
	
	public void run() {
		worker.panel.getProgressBar().moveBy(worker.level);
	}
}
