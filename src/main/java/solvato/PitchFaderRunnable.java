package solvato;

final class PitchFaderRunnable implements Runnable {
    private PitchFaderAction2 action;
    private int playerId;
    private int value;

    PitchFaderRunnable(PitchFaderAction2 pitchFaderAction, int i, int j) {
        action = pitchFaderAction;
        playerId = i;
        value = j;
    }

    public final void run() {
        Deck deck = action.surface.getSoundPlayerPanelByPlayerID(playerId);
        PitchControl pitchControl = deck.getFader();
        pitchControl.setValue(value, true);
    }
}
