/*
 * Property change listener that, on any event, sets the loader's deck time display to the track it
 * was created with.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TrackEndListener implements PropertyChangeListener {
    private TrackEntry track;
    private AutoMixTrackLoader loader;

    /**
     * Creates a new TrackEndListener instance.
     *
     * @param loader
     * @param track
     */
    TrackEndListener(final AutoMixTrackLoader loader, final TrackEntry track) {
        this.loader = loader;
        this.track = track;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent event) {
        // The event's contents are ignored, so every notification repeats the same assignment.
        loader.song.getTimeDisplay().setCurrentItem(track);
    }
}
