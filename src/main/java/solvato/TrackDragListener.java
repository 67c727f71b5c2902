/*
 * Starts a drag of the table's selected tracks as soon as a drag gesture is recognized.
 */
package solvato;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;

final class TrackDragListener implements DragGestureListener {

    private FileArchiveTable table;

    TrackDragListener(FileArchiveTable table) {
        this.table = table;
    }

    @Override
    public final void dragGestureRecognized(DragGestureEvent evt) {
        // The table is disabled while the drag starts, and the transferable carries the selected
        // tracks in the ArchiveFlavors formats.
        table.dragging = false;
        table.setEnabled(false);

        evt.startDrag(null, new ArchiveFlavors(table.getSelectedTracks()));
    }
}
