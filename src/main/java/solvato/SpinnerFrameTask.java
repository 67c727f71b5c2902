/*
 * Advances the owner's spinner frame through 0..7, wrapping from 7 back to 0. It pushes the new
 * frame to the spinner and then calls markDirty on the owner with true.
 */
package solvato;

final class SpinnerFrameTask implements Runnable {
    private BusyLockLayerUI owner;

    SpinnerFrameTask(BusyLockLayerUI busyLockLayerUI) {
        this.owner = busyLockLayerUI;
    }

    public final void run() {
        owner.frame = (owner.frame + 1) % 8;
        owner.spinner.setFrame(owner.frame);
        BusyLockLayerUI.markDirty(owner, true);
    }
}
