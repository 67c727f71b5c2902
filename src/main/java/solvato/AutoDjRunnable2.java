package solvato;

final class AutoDjRunnable2 implements Runnable {
    AutoDjRunnable2(AutoDjAction2 action2) {
    }

    public final void run() {
        BaseMixerPanel aiengine = MixerRoot.getInstance().getCrossfadePanel();
        aiengine.runAutoDj();
    }
}
