/*
 * Deletes the files behind the selected playlist rows in a SwingWorker background task, asking the
 * user to confirm each file first. A confirmed entry is either moved to the trash through the
 * table's shared FileUtil or deleted outright, depending on a system preference. A failure shows
 * an error dialog. A success removes the entry from this deck's playlist, from the other player's
 * playlist table and from the archive. Archive listeners are notified once after the loop, and
 * done() then refreshes the table rows and the application view.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.IOException;
import java.util.logging.Level;

import javax.swing.JOptionPane;

import org.jdesktop.jdic.fileutil.FileUtil;
import org.jdesktop.swingworker.SwingWorker;

/**
 * Asynchronous file deleter.
 */
final class DeleteFileWorker extends SwingWorker {

    /**
     * Table whose selection, logger, resources, FileUtil and deck this worker reads and changes.
     */
    private PlayListTable table;

    DeleteFileWorker(PlayListTable table) {
        super();
        this.table = table;
    }

    protected final Object doInBackground() {
        try {
            boolean deleted = false;
            // FileUtil is created on first use and stored on the table, so later workers reuse the
            // same instance.
            if (table.fileUtil == null) {
                table.fileUtil = new FileUtil();
            }
            // Entries are captured before any removal, because removeTrack changes the rows and
            // the selection while the loop runs.
            int[] selectedRows = table.getSelectedRows();
            TrackEntry[] selectedEntries = new TrackEntry[selectedRows.length];
            for (int i = 0; i < selectedRows.length; i++) {
                selectedEntries[i] = table.getItemAt(selectedRows[i]);
            }
            for (TrackEntry entry : selectedEntries) {
                // ask for delete confirmation
                String dTitle = table.resources.getString("general/dialogs/delete_file_confirmation/title");
                String dMessage = table.resources.getString("general/dialogs/delete_file_confirmation/message");
                dMessage = dMessage.replace("$1", entry.getPath());
                int optionType = WindowUtils.showConfirm(dMessage, dTitle, JOptionPane.YES_NO_OPTION);
                // Zero is the yes answer of a YES_NO confirm; any other answer skips the entry
                // with no message.
                if (optionType == 0) {
                    deleted = false;
                    {
                        if (entry.getFile() != null) {
                            if (SystemPreferences.getInstance().isDeleteFilesToTrash()) {
                                deleted = table.fileUtil.recycle(entry.getFile());
                            } else {
                                deleted = entry.getFile().delete();
                            }
                        } else {
                            // An entry with no file counts as deleted, so it is still dropped from
                            // both playlists and the archive.
                            deleted = true;
                        }
                    }
                    // display error dialog if file cannot be deleted
                    if (!deleted) {
                        table.log.info("Delete file " + entry.getPath() + " -> ERROR.");
                        dTitle = table.resources.getString("general/dialogs/delete_file_error/title");
                        dMessage = table.resources.getString("general/dialogs/delete_file_error/message");
                        dMessage = dMessage.replace("$1", entry.getPath());
                        WindowUtils.showMessage(dMessage, dTitle, JOptionPane.OK_OPTION);
                    } else {
                        table.log.info("Delete file " + entry.getPath() + " -> OK.");
                        // remove the track from the playlist
                        int deckNr = table.playList.getDeckNumber();
                        // Through removeTracks this runs with deleteFile set, so if the entry is
                        // the current track, the deck is stopped and the next track is loaded once
                        // the user confirms.
                        table.removeTrack(entry, true, false);
                        // The same entry is also removed from the opposite player's table: the
                        // right one when this playlist reports deck number 1, otherwise the left
                        // one.
                        if (deckNr == 1) {
                            table.deck.getPlayerPair().getRightPlayer().getPlaylistPanel().getTable().removeEntry(entry);
                        } else {
                            table.deck.getPlayerPair().getLeftPlayer().getPlaylistPanel().getTable().removeEntry(entry);
                        }

                        ArchiveManager.getInstance().deleteFile(entry);
                        // next track selection will be done automatically cause removal and
                        // next track calculating is happening in removeTrack method
                    }

                }
            }
            // Listeners are notified once for the whole batch rather than once per file.
            ArchiveManager.getInstance().notifyListeners();
        } catch (Throwable e) {
            // Any throwable ends the loop, so entries after it are not processed; it is only
            // logged, and done() still runs.
            table.log.log(Level.WARNING, "", e);
        }
        return Boolean.TRUE;
    }

    @Override
    protected final void done() {
        // Rows are redrawn after the worker ends, whatever the outcome, and an empty Runnable
        // array is passed to refreshView.
        table.refreshRows();
        AppFrames.getInstance().refreshView(new Runnable[0]);
    }
}
