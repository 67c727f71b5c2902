package solvato;

import java.beans.PropertyChangeListener;

final class AutoMixInvokeRunnable implements Runnable {
    final AutoMixNextWorker owner;

    /**
     * Creates a new AutoMixInvokeRunnable instance.
     *
     * @param owner
     */
    AutoMixInvokeRunnable(final AutoMixNextWorker owner) {
        this.owner = owner;
    }

    /**
     * Handles the transition between the finished song and the next one. This
     * should to be done here since we refer to Swing components.
     */
    @Override
    public final void run() {
        synchronized (owner.listener.controller.busy) {
            // runs once the next track has been loaded
            final Runnable r = new AutoMixCleanupRunnable(this);
            final TrackEntry oldTrack = owner.listener.controller.activeDeck.getCurrentTrack();

            if (owner.listener.controller.busy) {
                return;
            }

            owner.listener.controller.activeDeck.isPlaying();
            final boolean interrupt = owner.listener.controller.activeDeck.isNextTrackEnabled();

            // stop the active deck if it is still playing
            if (owner.listener.controller.activeDeck.isPlaying()) {
                owner.listener.controller.activeDeck.finishStop(true);
            }

            owner.listener.controller.activeDeck.getNextTrackToggle().doClick(0);

            TrackEntry newSong;

            // choose which song to load and play next
            if (owner.listener.keepTrack) {
                newSong = owner.listener.controller.activeDeck.chooseNextTrack(true, false);
            } else {
                newSong = owner.listener.controller.activeDeck.getPreviousTrack(false);
            }

            // without endless loop, do not load the same track again; with
            // endless loop and a single track in the playlist, load that track
            if (!owner.listener.controller.preferences.isAutoMixEndlessLoop() && (newSong != null) && (oldTrack != null)
                    && newSong.equals(oldTrack)) {
                newSong = null;
            } else if (owner.listener.controller.preferences.isAutoMixEndlessLoop() && (newSong == null)
                    && (owner.listener.controller.activeDeck.getPlaylistPanel().getTable().getRowCount() == 1)) {
                newSong = owner.listener.controller.activeDeck.getPlaylistPanel().getTable().getItemAt(0);
            }

            // remove the played track unless it was interrupted or it is the
            // only track of an endless loop
            if (owner.listener.controller.preferences.isRemovePlayedFiles() && (!interrupt || (interrupt && FadingPanel.getInstance().isSwitchSelected())) && (oldTrack != null) && (!owner.listener.controller.preferences.isAutoMixEndlessLoop() || (owner.listener.controller.preferences.isAutoMixEndlessLoop() && owner.listener.controller
                    .activeDeck.getPlaylistRowCount() > 1)) && !interrupt) {
                owner.listener.controller.activeDeck.queueTrack(oldTrack, false, true);
            }

            // should we continue fading/automix?
            if (interrupt && !FadingPanel.getInstance().isSwitchSelected()) {
                return;
            }

            // the song interruption confirmation is disabled while the new
            // track is loaded; the stored setting is restored once loading
            // has finished.
            final boolean wasReset = owner.listener.controller.preferences.isShowPlayerInterruptConfirmation();

            owner.listener.controller.preferences.setShowPlayerInterruptConfirmation(false);

            // only to know when sound player has finished loading new track
            final InterruptConfirmationListener n = new InterruptConfirmationListener(owner, wasReset, r);

            // start new song
            owner.listener.controller.activeDeck.loadTrack(newSong, new PropertyChangeListener[]{n});
        }
    }
}
