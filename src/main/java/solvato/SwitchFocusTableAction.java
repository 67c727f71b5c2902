/*
 * Toggles which list the console's browse controls act on, but only when data2 is above
 * jogwheelCenter. From focus 0 it focuses the right player's playlist table and stores 1. From any
 * other value it focuses the group tree and stores 0.
 */
package solvato;

import com.solvato.midi.herculesdjconsole.MidiPreferences_HerculesConsole;

final class SwitchFocusTableAction extends IndexedAction2 {
    private HerculesConsoleController owner;

    SwitchFocusTableAction(HerculesConsoleController herculesConsoleController) {
        this.owner = herculesConsoleController;
    }

    @Override
    public final void actionPerformed(MidiStroke command, int value) {
        MidiPreferences_HerculesConsole midiPreferences_HerculesConsole = MidiPreferences_HerculesConsole.getInstance();
        int focusTable = midiPreferences_HerculesConsole.getFocusTable();
        int data = command.getData2();
        if (data > this.owner.jogwheelCenter) {
            // Focus codes 1, 2 and 3 all lead to the group tree and 0, so repeated presses
            // alternate the stored code between 0 and 1.
            if (focusTable == 0) {
                MainFocusPolicy.getInstance().focusComponent(PlayerManager.getInstance().getRightPlayer().getPlaylistPanel().getTable());
                midiPreferences_HerculesConsole.setFocusTable(1);
            } else {
                MainFocusPolicy.getInstance().focusComponent(AppFrames.getInstance().getGroupTree());
                midiPreferences_HerculesConsole.setFocusTable(0);
            }
        }
    }
}
