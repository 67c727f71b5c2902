/*
 * Runs on the event thread and asks the mixer root's crossfade panel to start its auto-DJ.
 */
package solvato;

final class AutoDjRunnable2 implements Runnable {
    AutoDjRunnable2(AutoDjAction2 action2) {
    }

    public final void run() {
        MixerCrossfadePanel aiengine = MixerRoot.getInstance().getCrossfadePanel();
        aiengine.runAutoDj();
    }
}
