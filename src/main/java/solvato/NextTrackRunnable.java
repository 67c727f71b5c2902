package solvato;

final class NextTrackRunnable implements Runnable {
    NextTrackRunnable(NextTrackAction nexttrackaction) {
    }

    public final void run() {
        BaseMixerPanel aiengine = MixerRoot.getInstance().getCrossfadePanel();
        aiengine.playNext();
    }
}
