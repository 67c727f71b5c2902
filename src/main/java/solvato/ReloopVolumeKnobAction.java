/*
 * Lets one knob act as either pitch or volume. When the swap preference is set, it forwards the
 * call unchanged to the surface's ACTION_SP_PITCH_INCREMENTAL entry, otherwise to
 * ACTION_MIXER_VOLUME_INCREMENTAL. It does nothing if that entry is absent.
 */
package solvato;

import com.solvato.midi.reloop.MidiPreferences_Reloop;

final class ReloopVolumeKnobAction extends IndexedAction2 {
    private MixerSurface owner;

    ReloopVolumeKnobAction(MixerSurface mixerSurface) {
        this.owner = mixerSurface;
    }

    @Override
    public final void actionPerformed(MidiStroke midiCommand, int playerID) {
        IndexedAction2 indexedAction2 = MidiPreferences_Reloop.getInstance().isSwapPitchVolume() ? (IndexedAction2)this.owner.getActionMap().get(ActionId.ACTION_SP_PITCH_INCREMENTAL) : (IndexedAction2)this.owner.getActionMap().get(ActionId.ACTION_MIXER_VOLUME_INCREMENTAL);
        if (indexedAction2 != null) {
            indexedAction2.actionPerformed(midiCommand, playerID);
        }
    }
}
