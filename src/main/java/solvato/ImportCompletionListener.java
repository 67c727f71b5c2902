/*
 * Once the files of a FileImportTask have been added, refreshes that task's playlist table and the
 * main frame's file archive view.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listener that gets invoked when the files of a FileImportTask have been added.
 */
final class ImportCompletionListener implements PropertyChangeListener {
    private FileImportTask importTask;

    ImportCompletionListener(final FileImportTask aTask) {
        importTask = aTask;
    }

    public final void propertyChange(final PropertyChangeEvent event) {
        if (SwingHelper.isDone(event)) {
            importTask.panel.table.refreshTable();
            // A store holding exactly one entry gets its selection cleared and the deck reloaded;
            // larger stores keep their current selection.
            if (importTask.panel.store.getCount() == 1) {
                importTask.panel.table.clearSelection();
                importTask.panel.deck.loadSelectedTrack();
           }
            MainFrame.getInstance().getMainPanel().getFileArchive().refreshView();
        }
    }
}
