package solvato;

import java.beans.PropertyChangeListener;

/**
 * Timer listener that updates the player display and handles the end of the played track:
 * unless the loop button is selected, it may remove the played track from the playlist
 * and load the next one.
 */
final class SongEndHandler implements java.awt.event.ActionListener {

    /** The player we're listening to. */
    final SoundPlayer player;

    SongEndHandler(SoundPlayer player) {
        this.player = player;
    }

    /**
     * Updates the display and starts the song end handling when the track has finished.
     * @param ae timer event
     */
    public final void actionPerformed(java.awt.event.ActionEvent ae) {
        // Read before updateDisplay runs. The same value guards both the toggle click and the
        // advance below.
        boolean nextTrackToggled = MixerRoot.getInstance().getCrossfadePanel().getState().getNextTrackButton().isSelected();
        // True on every tick while a track is loaded and its position is at or past its duration,
        // so this branch repeats until that state changes.
        boolean songFinished = player.updateDisplay(true);
        if (songFinished) {
            // Do nothing while the loop button is selected:
            if (!player.skipButton.isSelected()) {
                if (!nextTrackToggled) {
                    player.getNextTrackToggle().doClick(0);
                }
                if (!nextTrackToggled) {
                    TrackEntry nextChosen = null;
                    // With one track or none, nextChosen stays null, and loadTrack then receives
                    // that null.
                    if (player.playlistPanel.getStore().getTracks().size() > 1) {
                        // Picked before the played track is removed below.
                        nextChosen = player.getNextTrack(true, false);
                    }
                    // -------------------- reject played item from playlist --------
                    // NOTE: Do it BEFORE loading a newly selected track!
                    if (player.preferences.isRemovePlayedFiles()) {
                        TrackEntry currentTrack = player.getCurrentTrack();
                        if (currentTrack != null) {
                            player.playlistPanel.getTable().removeTrack(currentTrack, false, false);
                        }
                    }
                    if (player.autoLoadNext || player.preferences.sp_isLoadNextTrackWhenSongHasFinished()) {
                        // add listener so we know when the background loading is done:
                        PropertyChangeListener listener = new NextTrackLoadedListener(SongEndHandler.this);
                        // load next track:
                        player.loadTrack(nextChosen, listener);
                    }
                }
            }
        }
    }
}
