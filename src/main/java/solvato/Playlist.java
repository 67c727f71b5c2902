package solvato;

/**
 * The deck side of a playlist panel, as the archive and the MIDI actions drive it: stops, resets or
 * activates its deck, loads the selected track and empties the playlist.
 */
public final class Playlist {
    private final PlaylistPanel panel;

    Playlist(PlaylistPanel panel) {
        this.panel = panel;
    }

    public final void stop() {
        panel.getDeck().stop();
    }

    public final void stop(boolean deselectButton) {
        panel.getDeck().finishStop(deselectButton);
    }

    /** Stops the deck and unloads its track. */
    public final void reset(boolean deselectButton) {
        panel.getDeck().finishStop(deselectButton);
        panel.getDeck().clearTrack();
    }

    public final void setActive(boolean active) {
        panel.getDeck().setActive(active);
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
