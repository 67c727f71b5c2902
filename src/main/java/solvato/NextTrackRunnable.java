/*
 * Runs on the event thread and calls playNext on the mixer root's crossfade panel.
 */
package solvato;

final class NextTrackRunnable implements Runnable {
    NextTrackRunnable(NextTrackAction nexttrackaction) {
    }

    public final void run() {
        MixerCrossfadePanel aiengine = MixerRoot.getInstance().getCrossfadePanel();
        aiengine.playNext();
    }
}
