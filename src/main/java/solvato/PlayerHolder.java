package solvato;

import java.util.logging.Logger;

/**
 * The preview player of the file archive: an engine channel of its own that plays the track
 * chosen in the archive table, outside the decks and the mixer.
 */
public final class PlayerHolder {

    private static PlayerHolder instance;

    private ControlParent searchPlayer;
    private Logger logger = Logger.getLogger(getClass().getName());

    private PlayerHolder() {
        searchPlayer = new ControlParent(3);
    }

    /**
     * @param archive the file archive that the preview player plays from
     */
    public static synchronized PlayerHolder getInstance(AppFrames archive) {
        if (instance == null) {
            instance = new PlayerHolder();
        }
        return instance;
    }

    /**
     * Loads the track into the preview player and plays it.
     */
    public final void loadTrack(Track track) {
        if (searchPlayer.loadFile(track.getPath()) == 1L) {
            searchPlayer.resume();
        } else {
            logger.warning("Couldn't preview " + track.getPath());
        }
    }

    /** The channel of the preview player. */
    public final ControlParent getSearchPlayer() {
        return searchPlayer;
    }
}
