package solvato;

final class AutoDjRunnable implements Runnable {
    AutoDjRunnable(AutoDjAction autoDjAction) {
    }

    @Override
    public final void run() {
        // Each run flips auto-DJ on or off, so two queued runs cancel out.
        MixerRoot.getInstance().getCrossfadePanel().toggleAutoDj();
    }
}
