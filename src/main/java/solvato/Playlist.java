package solvato;

/**
 * The deck side of a playlist panel, as the archive and the MIDI actions drive it: stops its deck, frame
 * searches it, loads the selected track and empties the playlist.
 */
public final class Playlist {
    private final PlaylistPanel panel;

    Playlist(PlaylistPanel panel) {
        this.panel = panel;
    }

    public final void stop() {
        panel.getDeck().stop();
    }

    /** Frame search backward: a step of the Rmx's search timers while its button is held. */
    public final void stop(boolean far) {
        panel.getDeck().getDeck().searchBackward(far);
    }

    /** Frame search forward: a step of the Rmx's search timers while its button is held. */
    public final void reset(boolean far) {
        panel.getDeck().getDeck().searchForward(far);
    }

    /** Frame search backward (the Rmx's second deck). */
    public final void setActive(boolean far) {
        panel.getDeck().getDeck().searchBackward(far);
    }

    public final void loadSelected() {
        panel.getDeck().loadSelectedTrack();
    }

    /** Removes all tracks from the playlist. */
    public final void clear() {
        panel.getStore().clear();
        panel.getTable().refreshTable();
    }
}
