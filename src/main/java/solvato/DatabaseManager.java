package solvato;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.Timer;

/**
 * The play history: keeps the current session (one PH_SESSION row) and the tracks played in it,
 * and reads the stored sessions back through the ArchiveManager. A track that a deck still plays
 * some seconds after it started is written to the history.
 */
public final class DatabaseManager implements ContentListener
{
    /** how long a track must play before it counts as played */
    private static final int PLAYED_DELAY = 30000;
    private static DatabaseManager instance;
    private Logger logger;
    private PlaylistHistory currentHistory;
    private boolean stored;
    private ArrayList<HistoryEntry> entries;

    public static synchronized DatabaseManager getInstance() {
        if (DatabaseManager.instance == null) {
            DatabaseManager.instance = new DatabaseManager();
        }
        return DatabaseManager.instance;
    }

    private DatabaseManager() {
        this.logger = Logger.getLogger(this.getClass().getName());
        this.startSession();
    }

    private void startSession() {
        this.currentHistory = new PlaylistHistory();
        this.currentHistory.formatDate();
        this.stored = false;
        this.entries = new ArrayList<HistoryEntry>();
    }

    /**
     * Clears the whole play history and starts a new session.
     */
    public final void initialize() {
        ArchiveManager.getInstance().clearPlayHistory();
        this.startSession();
    }

    public final void removeAllEntries() {
        this.initialize();
    }

    public final PlaylistHistory getCurrentHistory() {
        return this.currentHistory;
    }

    public final PlaylistHistory getSelectedHistory() {
        return this.currentHistory;
    }

    public final synchronized boolean addEntry(final HistoryEntry entry) {
        final ArchiveManager manager = ArchiveManager.getInstance();
        if (!this.stored) {
            this.stored = manager.addHistorySession(this.currentHistory);
        }
        if (manager.addFileToHistory(this.currentHistory.getKey(), entry)) {
            this.entries.add(entry);
            return true;
        }
        this.logger.warning("Couldn't add " + entry + " to the play history");
        return false;
    }

    public final synchronized boolean isReferenced(final TrackEntry track) {
        return this.entries.contains(new HistoryEntry(track));
    }

    public final ArrayList loadAllTracks() {
        return ArchiveManager.getInstance().getFileList();
    }

    public final ArrayList getAllTracks() {
        return this.loadAllTracks();
    }

    public final ArrayList loadTracks(final String key, final boolean chronological, final boolean fadeTransitions) {
        final ArrayList tracks = new ArrayList();
        for (final Object o : ArchiveManager.getInstance().getHistoryFiles(key, chronological)) {
            tracks.add(((HistoryEntry) o).track);
        }
        return tracks;
    }

    public final ArrayList getTracks(final String key, final boolean chronological, final boolean fadeTransitions) {
        return this.loadTracks(key, chronological, fadeTransitions);
    }

    public static boolean removeHistory(final PlaylistHistory history) {
        return ArchiveManager.getInstance().removePhSession(history.getKey());
    }

    public static PlaylistHistory loadHistory(final String key, final boolean loadFilesToo, final boolean chronological) {
        return ArchiveManager.getInstance().loadHistorySession(key, loadFilesToo, chronological);
    }

    /**
     * Listens to the decks (again) for tracks that start playing.
     */
    public final void refresh() {
        PlayerStateDispatcher.getInstance().removeListener(this);
        PlayerStateDispatcher.getInstance().addListener(this);
    }

    public final void playerStateChanged(final PlayerEvent event) {
        if (event.eventId == 1 && event.data != null && event.player != null) {
            final Timer timer = new Timer(PLAYED_DELAY, new PlaylistActionListener(this, event));
            timer.setRepeats(false);
            timer.start();
        }
    }

    /**
     * Ends the current session (at shutdown).
     */
    public final synchronized void close() {
        this.entries.clear();
        this.stored = false;
    }
}
