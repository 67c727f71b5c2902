/*
 * Maps a MIDI stroke to putting the keyboard focus on player 2's playlist table.
 */
package solvato;

/**
 * Moves the focus to the playlist of player 2.
 */
final class FocusPlayer2Action extends IndexedAction2 {

    private MidiConsoleController owner;

    FocusPlayer2Action(MidiConsoleController owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int player) {
        int data2 = stroke.getData2();
        // Only a second data byte above 64 acts: 127 moves the focus, while 64 or 0 does nothing.
        if (data2 > 64) {
            owner.getSoundPlayerPanelByPlayerID(2).getPlaylistPanel().getTable().requestFocus();
        }
    }

}
