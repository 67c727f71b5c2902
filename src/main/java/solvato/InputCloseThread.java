/*
 * Closes the manager's input device on a separate thread, then marks completion in the shared flag
 * array.
 */
package solvato;

final class InputCloseThread extends Thread {
	private boolean[] finished;
	private MidiManager manager;

	InputCloseThread(MidiManager aManager, boolean[] aFinished) {
		manager = aManager;
		finished = aFinished;
	}

	@Override
	public final void run() {
		manager.inputDevice.close();
		finished[0] = true; // indicate finished task
	}
}
