/*
 * Model listener that, on any change to the playlist table's data, refreshes its deck's LCD time
 * display, ignoring the event's details.
 */
package solvato;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableChangeListener implements TableModelListener {

    private PlayListTable playListTable;

    TableChangeListener(PlayListTable playListTable) {
        this.playListTable = playListTable;
    }

    /**
     * Refreshes the time display of the deck.
     */
    public final void tableChanged(TableModelEvent event) {
        PlayListTable tbl = playListTable;
        LcdScreen d = tbl.deck.getTimeDisplay();
        d.refresh();
    }

}
