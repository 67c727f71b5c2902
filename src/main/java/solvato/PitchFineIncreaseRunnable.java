/*
 * Calls increase on the fader of the panel for playerId, reached through the owning action's
 * controller. PitchFineAction queues it with invokeLater.
 */
package solvato;

final class PitchFineIncreaseRunnable implements Runnable {
    private int playerId;
    private PitchFineAction owner;

    PitchFineIncreaseRunnable(PitchFineAction pitchFineAction, int playerId) {
        this.owner = pitchFineAction;
        this.playerId = playerId;
    }

    @Override
    public final void run() {
        this.owner.owner.getSoundPlayerPanelByPlayerID(this.playerId).getFader().increase();
    }
}
