/*
 * Delete-key action that removes the selected rows from the table's playlist; it does nothing
 * while the table state is busy. It runs under the state's monitor and records in state.queued
 * whether the selected current track was on a stopped deck.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to remove selected track.
 */
final class RemoveTrackAction extends AbstractAction {

    private PlayListTable table;

    RemoveTrackAction(PlayListTable table, String name) {
        super(name);
        this.table = table;
    }

    public final void actionPerformed(ActionEvent event) {
        synchronized (table.state) {
            if (table.state.busy) {
                return;
            }
            // check whether the selected row holds the current track
            if (table.getCurrentTrackRow() == table.getSelectedRow()) {
                // -> check for player state
                if (table.getPlayer().isPlaying()) {
                    table.state.queued = false;
                    table.setSelectionState(true, false);
                    return;
                } else {
                    table.state.queued = true;
                    table.setSelectionState(false, false);
                    return;
                }
            }
            table.setSelectionState(false, false);
        }
    }

}
