package solvato;

final class NextTrackRunnable implements Runnable {
    NextTrackRunnable(NextTrackAction nexttrackaction) {
    }

    public final void run() {
        BaseMixerPanel aiengine = AudioEngineRegistry.getInstance().getCrossfadePanel();
        aiengine.playNext();
    }
}
