/*
 * Routes the console's volume knob to another entry in the owner's action map. It uses
 * ACTION_SP_PITCH_INCREMENTAL (PitchFineAction) when the preferences ask to swap pitch and volume,
 * and ACTION_MIXER_VOLUME_INCREMENTAL (PitchNudgeAction) otherwise. The command and player ID are
 * passed on unchanged, and the turn is dropped if no entry is registered.
 */
package solvato;

import com.solvato.midi.herculesdjconsole.MidiPreferences_HerculesConsole;

final class VolumeKnobAction extends IndexedAction2 {
    private HerculesConsoleController owner;

    VolumeKnobAction(HerculesConsoleController herculesConsoleController) {
        this.owner = herculesConsoleController;
    }

    @Override
    public final void actionPerformed(MidiStroke midiCommand, int playerID) {
        IndexedAction2 indexedAction2 = MidiPreferences_HerculesConsole.getInstance().isSwapPitchVolume() ? (IndexedAction2)this.owner.getActionMap().get(ActionId.ACTION_SP_PITCH_INCREMENTAL) : (IndexedAction2)this.owner.getActionMap().get(ActionId.ACTION_MIXER_VOLUME_INCREMENTAL);
        if (indexedAction2 != null) {
            indexedAction2.actionPerformed(midiCommand, playerID);
        }
    }
}
