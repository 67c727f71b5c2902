/*
 * Background deletion of the table's selected tracks: for each one the user confirms, the file
 * goes to the trash or is deleted as the preferences say, and the track is removed from the group
 * manager and from both players' playlists. A failed deletion shows an error dialog. done()
 * refreshes the table and the host view, with a FocusRowTask built from this worker, only when at
 * least one file was removed.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

final class DeleteFilesWorker extends SwingWorker {
    final FileArchiveTable table;

    /**
     * True if at least one file was deleted.
     */
    private boolean anyDeleted;

    /**
     * Filled in the background before anything is deleted, so it still holds the original
     * selection when this worker is handed to FocusRowTask in done().
     */
    int selectedRow = 0;

    DeleteFilesWorker(FileArchiveTable table) {
        anyDeleted = false;
        this.table = table;
    }

    @Override
    protected final Object doInBackground() {
        try {
            this.selectedRow = table.getSelectedRow();
            Track[] tracks = table.getSelectedTrackArray();
            for (Track track : tracks) {
                String title = table.language.getString("general/dialogs/delete_file_confirmation/title");
                String msg = table.language.getString("general/dialogs/delete_file_confirmation/message");
                msg = msg.replace("$1", track.getPath());

                // Only a result of 0 counts as confirmation; any other answer skips the track and
                // the loop moves on to the next one.
                int result = WindowUtils.askConfirmation(msg, title, 0);

                // texts of the error dialog
                title = table.language.getString("general/dialogs/delete_file_error/title");
                // The error template is read again for every track, so the "$1" replacement below
                // always fills a fresh template and never one already filled for an earlier track.
                msg = table.language.getString("general/dialogs/delete_file_error/message");

                if (result == 0) {
                    boolean success = BrowserLauncher.deleteFile(track.getFile(), SystemPreferences.getInstance().isDeleteFilesToTrash());
                    if (success) {
                        anyDeleted = true;
                        table.logger.info("Successfully deleted file " + track.getPath() + " from harddisk.");
                        table.host.getGroupManager().deleteFile(track);

                        // remove the track from left and right playlists
                        PlayList playList = PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().getStore();
                        // Each player's playlist is checked on its own, so a track loaded in both
                        // players is removed from both.
                        if (playList.contains(track)) {
                            playList.remove(track);
                        }

                        playList = PlayerManager.getInstance().getRightPlayer().getPlaylistPanel().getStore();
                        if (playList.contains(track)) {
                            playList.remove(track);
                        }
                    }
                    else {
                        table.logger.info("Couldn't delete file " + track.getPath() + " from harddisk.");
                        msg = msg.replace("$1", track.getPath());
                        WindowUtils.showError(msg, title, 0);
                    }
                }
            }
        }
        catch (Exception ex) {
            // An exception stops the whole loop, but files deleted before it stay deleted, and
            // anyDeleted still makes done() refresh.
            table.logger.log(Level.WARNING, "", ex);
            return false;
        }

        return true;
    }

    @Override
    protected final void done() {
        FocusRowTask focus = new FocusRowTask(this);
        // When nothing was deleted, because every track was declined, failed or none was selected,
        // the view is left untouched.
        if (anyDeleted) {
            table.refreshRows();
            table.host.refreshView(focus);
        }
    }
}
