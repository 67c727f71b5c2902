/*
 * Swing action bound to one playlist table; performing it calls the table's setupTable and ignores
 * the event.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to load the currently selected track.
 */
final class LoadTrackAction extends AbstractAction {

    private PlayListTable table;

    LoadTrackAction(PlayListTable table, String name) {
        super(name);
        this.table = table;
    }

    public final void actionPerformed(ActionEvent event) {
        PlayListTable tbl = table;
        tbl.setupTable();
    }

}
