package solvato;

final class PitchStepRunnable implements Runnable {
    private PitchIncrementalAction action;
    private int playerId;

    PitchStepRunnable(PitchIncrementalAction action, int initPlayerId) {
        this.action = action;
        playerId = initPlayerId;
    }

    public final void run() {
        Deck deck = action.surface.getSoundPlayerPanelByPlayerID(playerId);
        PitchControl pitchControl = deck.getFader();
        pitchControl.increase();
    }
}
