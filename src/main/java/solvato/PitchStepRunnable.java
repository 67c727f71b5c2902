/*
 * Queued by PitchIncrementalAction and run on the event thread. It resolves the player through the
 * action's surface at run time and calls increase on its pitch fader.
 */
package solvato;

final class PitchStepRunnable implements Runnable {
    private PitchIncrementalAction action;
    private int playerId;

    PitchStepRunnable(PitchIncrementalAction action, int initPlayerId) {
        this.action = action;
        playerId = initPlayerId;
    }

    public final void run() {
        SoundPlayer deck = action.surface.getSoundPlayerPanelByPlayerID(playerId);
        ValueModel pitchControl = deck.getFader();
        pitchControl.increase();
    }
}
