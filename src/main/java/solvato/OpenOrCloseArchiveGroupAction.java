/*
 * Opens or closes the selected file archive group when data2 is above the owner's jogwheelCenter,
 * after first setting the directory/files mode preference to 0. Values at or below the centre do
 * nothing.
 */
package solvato;

import com.solvato.midi.herculesdjconsole.MidiPreferences_HerculesConsole;

final class OpenOrCloseArchiveGroupAction extends IndexedAction2 {
    private HerculesConsoleController owner;

    OpenOrCloseArchiveGroupAction(HerculesConsoleController herculesConsoleController) {
        this.owner = herculesConsoleController;
    }

    @Override
    public final void actionPerformed(MidiStroke command, int value) {
        int data = command.getData2();
        if (data > this.owner.jogwheelCenter) {
            MidiPreferences_HerculesConsole.getInstance().setDirFilesMode(0);
            this.owner.openOrCloseSelectedFileArchiveGroup();
        }
    }
}
