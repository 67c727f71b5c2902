/*
 * Reacts to a finished add-files job by refreshing the panel's playlist table and the main frame's
 * file archive view, and by resetting the selection and reloading the deck in some cases.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listener that gets invoked when the thread for adding files is done.
 */
final class AddCompletionListener implements PropertyChangeListener {
    private TrackEntry playlist;
    private PlaylistPanel panel;

    AddCompletionListener(final PlaylistPanel nPanel, final TrackEntry nPlaylist) {
        panel = nPanel;
        playlist = nPlaylist;
    }

    public final void propertyChange(final PropertyChangeEvent event) {
        if (SwingHelper.isDone(event)) {
            panel.table.refreshTable();
            // The selection is cleared and the deck reloaded when no playlist was given, or when
            // the store now holds exactly one entry (for example, the first track added to an
            // empty list).
            if (playlist == null || panel.store.getCount() == 1) {
                panel.table.clearSelection();
                panel.deck.loadSelectedTrack();
            }
            MainFrame.getInstance().getMainPanel().getFileArchive().refreshView();
        }
    }
}
