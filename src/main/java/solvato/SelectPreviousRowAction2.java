/*
 * Moves the selection back by one in whichever table MidiPreferences_Reloop marks as focused.
 * SwitchFocusTableAction2 cycles that same value. 0 is the left player's playlist, 1 the right
 * player's playlist, 2 the group tree and 3 the track table.
 */
package solvato;

import com.solvato.midi.reloop.MidiPreferences_Reloop;

final class SelectPreviousRowAction2 extends IndexedAction2 {
    private MixerSurface surface;

    SelectPreviousRowAction2(MixerSurface mixerSurface) {
        super();
        surface = mixerSurface;
    }

    @Override
    public final void actionPerformed(MidiStroke midistroke, int i) {
        MidiPreferences_Reloop midiprefs = MidiPreferences_Reloop.getInstance();
        int focusTable = midiprefs.getFocusTable();
        int value = midistroke.getData2();
        // Only data2 above jogwheelCenter acts. A focus value outside 0 to 3 selects nothing.
        if (value > surface.jogwheelCenter)
            if (focusTable == 0)
                PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().getPlaylistView().selectPreviousRow();
            else if (focusTable == 1)
                PlayerManager.getInstance().getRightPlayer().getPlaylistPanel().getPlaylistView().selectPreviousRow();
            else if (focusTable == 2)
                AppFrames.getInstance().getGroupTree().selectPrevious();
            else if (focusTable == 3)
                AppFrames.getInstance().getTrackTable().selectPreviousRow();
    }
}
