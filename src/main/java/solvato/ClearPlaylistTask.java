/*
 * Asks the crossfade panel of the MixerRoot singleton to play the next entry.
 */
package solvato;

final class ClearPlaylistTask implements Runnable {
	ClearPlaylistTask(ClearPlaylistAction parent) {
	}

	public final void run() {
		MixerRoot.getInstance().getCrossfadePanel().playNext();
	}
}
