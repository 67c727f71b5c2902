/*
 * Action that starts a PreviewOrEditTask for the table's tracks when it fires.
 */
package solvato;

import java.awt.event.ActionEvent;

final class PreviewTrackAction extends IndexedAction {
    final FileArchiveTable table;

    PreviewTrackAction(FileArchiveTable table, String name, int condition) {
        super(name, 1);
        this.table = table;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The task runs on a new thread, so actionPerformed returns at once and the event thread
        // is not held up.
        Thread t  = new Thread(new PreviewOrEditTask(this));
        t.start();
    }
}
