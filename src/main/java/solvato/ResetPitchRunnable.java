/*
 * Runs after a load: it fully resets the fader's pitch when reset-on-load is on, and otherwise
 * sets the pitch to its default and refreshes the mixer controls.
 */
package solvato;

final class ResetPitchRunnable implements Runnable {
    private LoadTrackTask task;
    
    ResetPitchRunnable(final LoadTrackTask task) {
        this.task = task;
    }
    
    @Override
    public final void run() {
        if (this.task.player.preferences.isResetPitchOnLoad()) {
            this.task.player.getFader().resetPitch();
        }
        else {
            this.task.player.getFader().setPitchToDefault();
            MixerRoot.getInstance().refreshControls();
        }
    }
}
