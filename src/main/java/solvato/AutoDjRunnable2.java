package solvato;

final class AutoDjRunnable2 implements Runnable {
    AutoDjRunnable2(AutoDjAction2 action2) {
    }

    public final void run() {
        BaseMixerPanel aiengine = AudioEngineRegistry.getInstance().getCrossfadePanel();
        aiengine.runAutoDj();
    }
}
