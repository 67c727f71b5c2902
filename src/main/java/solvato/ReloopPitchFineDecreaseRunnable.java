/*
 * Calls decrease on the fader of the panel for playerId, which it finds through the surface held
 * by the PitchIncrementalAction it was built with.
 */
package solvato;

final class ReloopPitchFineDecreaseRunnable implements Runnable {
    private int playerId;
    private PitchIncrementalAction owner;

    ReloopPitchFineDecreaseRunnable(PitchIncrementalAction pitchIncrementalAction, int playerId) {
        this.owner = pitchIncrementalAction;
        this.playerId = playerId;
    }

    @Override
    public final void run() {
        this.owner.surface.getSoundPlayerPanelByPlayerID(this.playerId).getFader().decrease();
    }
}
