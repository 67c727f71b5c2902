/*
 * Advances the focus index stored in MidiPreferences_Reloop through 0, 1, 2, 3 and back to 0. Each
 * step moves keyboard focus to the matching table through MainFocusPolicy.
 * SelectPreviousRowAction2 reads the same index to know which table to act on.
 */
package solvato;

import com.solvato.midi.reloop.MidiPreferences_Reloop;

final class SwitchFocusTableAction2 extends IndexedAction2 {
    private MixerSurface surface;

    SwitchFocusTableAction2(MixerSurface mixerSurface) {
        super();
        surface = mixerSurface;
    }

    @Override
    public final void actionPerformed(MidiStroke midistroke, int i) {
        MidiPreferences_Reloop midiprefs = MidiPreferences_Reloop.getInstance();
        int focusTable = midiprefs.getFocusTable();
        int value = midistroke.getData2();
        // Only data2 above jogwheelCenter switches. An index outside 0 to 3 is left as it is, and
        // nothing gains focus.
        if (value > surface.jogwheelCenter)
            if (focusTable == 0) {
                // Each branch focuses the next table before storing its index, so the stored value
                // always names the table that was just focused.
                MainFocusPolicy.getInstance().focusComponent(PlayerManager.getInstance().getRightPlayer().getPlaylistPanel().getPlaylistView());
                midiprefs.setFocusTable(1);
            } else if (focusTable == 1) {
                MainFocusPolicy.getInstance().focusComponent(AppFrames.getInstance().getGroupTree());
                midiprefs.setFocusTable(2);
            } else if (focusTable == 2) {
                MainFocusPolicy.getInstance().focusComponent(AppFrames.getInstance().getTrackTable());
                midiprefs.setFocusTable(3);
            } else if (focusTable == 3) {
                MainFocusPolicy.getInstance().focusComponent(PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().getPlaylistView());
                midiprefs.setFocusTable(0);
            }
    }
}
