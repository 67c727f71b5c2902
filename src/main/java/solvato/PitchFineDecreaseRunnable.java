/*
 * Calls decrease on the fader of the panel for playerId, reached through the owning action's
 * controller. PitchFineAction queues it with invokeLater.
 */
package solvato;

final class PitchFineDecreaseRunnable implements Runnable {
    private int playerId;
    private PitchFineAction owner;

    PitchFineDecreaseRunnable(PitchFineAction pitchFineAction, int playerId) {
        this.owner = pitchFineAction;
        this.playerId = playerId;
    }

    @Override
    public final void run() {
        this.owner.owner.getSoundPlayerPanelByPlayerID(this.playerId).getFader().decrease();
    }
}
