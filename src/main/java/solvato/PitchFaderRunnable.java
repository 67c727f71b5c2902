/*
 * Holds the player id and value computed on the MIDI side. On the event thread it resolves the
 * player through the action's surface and sets its pitch fader, passing true.
 */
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
        SoundPlayer deck = action.surface.getSoundPlayerPanelByPlayerID(playerId);
        ValueModel pitchControl = deck.getFader();
        pitchControl.setValue(value, true);
    }
}
