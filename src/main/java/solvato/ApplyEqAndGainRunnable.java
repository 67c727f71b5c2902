/*
 * Applies mixer settings for one deck after a track load, on the Swing event thread, since
 * LoadTrackTask posts it through invokeAndWait with a gain it has computed; it resets the EQ and
 * sets the gain slider only when the matching preference is on.
 */
package solvato;

final class ApplyEqAndGainRunnable implements Runnable {
    private LoadTrackTask task;
    private int gain;
    
    ApplyEqAndGainRunnable(final LoadTrackTask task, final int gain) {
        this.task = task;
        this.gain = gain;
    }
    
    @Override
    public final void run() {
        // Even deck indices (0, 2) act on the mixer panel's controls; odd ones (1, 3) act on the
        // left deck's controls.
        if (this.task.player.getDeckIndex() % 2 == 0) {
            if (this.task.player.preferences.isResetEQOnLoad()) {
                MixerRoot.getInstance().getMixerPanel().resetEq();
            }
            if (this.task.player.preferences.isVolumeNormalization()) {
                MixerRoot.getInstance().getMixerPanel().getGainSlider().setValue(this.gain);
            }
        }
        else {
            if (this.task.player.preferences.isResetEQOnLoad()) {
                MixerRoot.getInstance().getLeftDeck().resetEq();
            }
            if (this.task.player.preferences.isVolumeNormalization()) {
                MixerRoot.getInstance().getLeftDeck().getGainSlider().setValue(this.gain);
            }
        }
    }
}
