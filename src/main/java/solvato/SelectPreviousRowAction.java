/*
 * Moves the selection up by one in whichever list the console preferences mark as focused, but
 * only when data2 is above the owner's jogwheelCenter.
 */
package solvato;

import com.solvato.midi.herculesdjconsole.MidiPreferences_HerculesConsole;

final class SelectPreviousRowAction extends IndexedAction2 {
    private HerculesConsoleController owner;

    SelectPreviousRowAction(HerculesConsoleController herculesConsoleController) {
        this.owner = herculesConsoleController;
    }

    @Override
    public final void actionPerformed(MidiStroke command, int value) {
        MidiPreferences_HerculesConsole midiPreferences_HerculesConsole = MidiPreferences_HerculesConsole.getInstance();
        int focusTable = midiPreferences_HerculesConsole.getFocusTable();
        int data = command.getData2();
        if (data > this.owner.jogwheelCenter) {
            // Focus codes are 0 for the left player's playlist, 1 for the right player's playlist,
            // 2 for the group tree and 3 for the track table; any other value does nothing.
            // SwitchFocusTableAction only ever stores 0 or 1.
            if (focusTable == 0) {
                PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().getTable().selectPreviousRow();
            } else if (focusTable == 1) {
                PlayerManager.getInstance().getRightPlayer().getPlaylistPanel().getTable().selectPreviousRow();
            } else if (focusTable == 2) {
                AppFrames.getInstance().getGroupTree().selectPrevious();
            } else if (focusTable == 3) {
                AppFrames.getInstance().getTrackTable().selectPreviousRow();
            }
        }
    }
}
