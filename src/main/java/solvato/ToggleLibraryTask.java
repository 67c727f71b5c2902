/*
 * Plays the next item on the crossfade panel when run.
 */
package solvato;

final class ToggleLibraryTask implements Runnable {

	/** Ctor **/
	ToggleLibraryTask(ToggleLibraryAction owner) {
		// NOP
	}


	@Override
	public final void run() {
		MixerRoot.getInstance().getCrossfadePanel().playNext();
	}

}
