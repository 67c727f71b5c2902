/*
 * Routes jogwheel strokes for one player by the jog mode stored in MidiPreferences_Reloop. Mode 1
 * hands the stroke to the search action from the surface's action map. Otherwise, a playing deck
 * that is not locked gets a pitch bend, and anything else gets frame searching. The mode is also
 * printed to standard output on every stroke.
 */
package solvato;

import com.solvato.midi.reloop.MidiPreferences_Reloop;

final class JogwheelAction3 extends IndexedAction2 {
    private MixerSurface surface;


    JogwheelAction3(MixerSurface mixerSurface) {
        super();
        surface = mixerSurface;
    }

    @Override
    public final void actionPerformed(MidiStroke midiStroke, int playerID) {
        SoundPlayer panel = surface.getSoundPlayerPanelByPlayerID(playerID);
        System.out.println("MidiPreferences_Reloop.getInstance().getJogMode(playerID) = " + MidiPreferences_Reloop.getInstance().getJogMode(playerID));
        // The entry under ACTION_SP_SEARCH is cast to IndexedAction2, so it must be one for this
        // branch to run.
        if (MidiPreferences_Reloop.getInstance().getJogMode(playerID) == 1)
            ( (IndexedAction2) surface.getActionMap().get(ActionId.ACTION_SP_SEARCH)).actionPerformed(midiStroke, playerID);
        else if (panel.isPlaying() && !panel.getDeck().isLocked())
            // the pitch timers are indexed by the deck that the id resolves to (the one-deck key map's -1 included)
            surface.jogwheelForPitching(panel.getDeckIndex(), midiStroke);
        else
            surface.jogwheelForFrameSearching(playerID, midiStroke);
    }
}
