package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Waits until the track chosen by a double click in a playlist is loaded, then starts the deck.
 */
final class PlayOnDoubleClickWorker extends SwingWorker {
    private PlayListTable table;
    private SwingWorker loadWorker;
    private Logger logger = Logger.getLogger(getClass().getName());

    PlayOnDoubleClickWorker(PlayListTable table, SwingWorker loadWorker) {
        this.table = table;
        this.loadWorker = loadWorker;
    }

    @Override
    protected final Object doInBackground() throws Exception {
        return loadWorker.get();
    }

    @Override
    protected final void done() {
        try {
            if (Boolean.TRUE.equals(get())) {
                table.getPlayer().requestPlayback(true);
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
    }
}
