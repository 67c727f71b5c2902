/*
 * Asks the crossfade panel of the MixerRoot singleton to run its auto DJ.
 */
package solvato;

final class RefreshTask implements Runnable {
	RefreshTask(RefreshAction2 parent) {
	}

	public final void run() {
		MixerRoot.getInstance().getCrossfadePanel().runAutoDj();
	}
}
