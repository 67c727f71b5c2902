/*
 * Reschedules itself onto the event dispatch thread, then either loads the first selected track
 * into the preview player or, while a cell is being edited, stops that edit instead.
 */
package solvato;

import javax.swing.SwingUtilities;

final class PreviewOrEditTask implements Runnable {
    private PreviewTrackAction action;

    PreviewOrEditTask(PreviewTrackAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this);
            return;
        }
        if (!action.table.isEditing()) {
            PlayerHolder.getInstance(null).loadTrack(action.table.getSelectedTrackArray()[0]);
        }
        else {
            action.table.getCellEditor().stopCellEditing();
        }
    }
}
