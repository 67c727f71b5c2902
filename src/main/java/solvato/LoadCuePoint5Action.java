/*
 * Handles the fifth cue-point control for the player whose number arrives as value. If cue save
 * mode is on for that player, it saves the position to cue index 4 and clears the mode, so the
 * next press loads instead. Otherwise it loads cue index 4.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

final class LoadCuePoint5Action extends IndexedAction2 {
    private HerculesConsoleController owner;

    LoadCuePoint5Action(HerculesConsoleController herculesConsoleController) {
        this.owner = herculesConsoleController;
    }

    @Override
    public final void actionPerformed(MidiStroke command, int value) {
        SoundPlayer deck = PlayerManager.getInstance().getPlayer(value);
        if (SystemPreferences.getInstance().sp_isCueSaveModeEnabled(value)) {
            deck.saveCuePoint(4);
            SystemPreferences.getInstance().sp_setCueSaveModeEnabled(value, false);
        } else {
            deck.loadCuePoint(4);
        }
    }
}
