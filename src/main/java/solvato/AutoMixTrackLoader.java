/*
 * Runs on the event dispatch thread to end an automix on one deck: it switches off the crossfade
 * toggle, stops the deck, may requeue the finished track, and loads the next one with a
 * TrackEndListener attached.
 */
package solvato;

import java.beans.PropertyChangeListener;

final class AutoMixTrackLoader implements Runnable {
    final SoundPlayer song;
    private AutoMixFinishWorker owner;

    /**
     * Creates a new AutoMixTrackLoader instance.
     *
     * @param owner
     * @param song
     */
    AutoMixTrackLoader(final AutoMixFinishWorker owner, final SoundPlayer song) {
        this.owner = owner;
        this.song = song;
    }

    @Override
    public final void run() {
        // Nothing happens while the controller's busy flag is true, and the flag's object is held
        // as the lock for the whole sequence.
        synchronized (owner.controller.busy) {
            if (owner.controller.busy) {
                return;
            }

            /*
             * Turn off AutoDJ since it has finished even if it jumped away from
             * the other deck.
             */
            MixerRoot.getInstance().getCrossfadePanel().getFadingPanel().getSwitchButton().setSelected(false);

            // Chosen before finishStop runs; this same entry is later loaded and given to the
            // listener.
            final TrackEntry selectedSong = song.chooseNextTrack(false, false);

            song.finishStop(true);

            if (owner.controller.preferences.isRemovePlayedFiles()) {
                final TrackEntry selectedOldSong = song.getCurrentTrack();

                // Only a non-null track still in the playlist is requeued, followed by repaints of
                // both views.
                if ((selectedOldSong != null) && song.isTrackInPlaylist(selectedOldSong)) {
                    song.queueTrack(selectedOldSong, false, true);
                    AppFrames.getInstance().getTrackTable().repaint();
                    song.getPlaylistPanel().repaint();
                }
            }

            final TrackEndListener listener = new TrackEndListener(this, selectedSong);

            // AutoPlay: start new song
            song.loadTrack(selectedSong, new PropertyChangeListener[]{listener});
        }
    }
}
