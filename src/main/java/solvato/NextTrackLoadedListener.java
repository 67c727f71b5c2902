package solvato;

/**
 * Starts playback once the next track has been loaded, if the player is set to load the next track.
 */
final class NextTrackLoadedListener implements java.beans.PropertyChangeListener {

    private SongEndHandler songEndHandler;

    NextTrackLoadedListener(SongEndHandler songEndHandler) {
        this.songEndHandler = songEndHandler;
    }

    /**
     * Check property change events:
     * - IF the task_done property changes, try to auto-start playback.
     * @param evt property change event of the load task
     */
    public final void propertyChange(java.beans.PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("task_done")) {
            boolean success = (Boolean) evt.getNewValue();
            // Check if we're set to auto start:
            if (success && songEndHandler.player.autoLoadNext) {
                songEndHandler.player.requestPlayback(true);
            }
        }
    }
}
