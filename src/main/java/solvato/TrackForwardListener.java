/*
 * Reacts to the end of a track-forward worker: if the worker's result is true and the deck was
 * playing before, playback is requested again; exceptions from get() are logged as warnings.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

final class TrackForwardListener implements PropertyChangeListener {
    private TrackForwardButton owner;
    private SwingWorker worker;
    private boolean wasPlaying;
    
    TrackForwardListener(final TrackForwardButton owner, final SwingWorker worker, final boolean wasPlaying) {
        this.owner = owner;
        this.worker = worker;
        this.wasPlaying = wasPlaying;
    }
    
    @Override
    public final void propertyChange(final PropertyChangeEvent evt) {
        // Other property events are skipped, so get() runs only after SwingHelper.isDone accepts
        // the event.
        if (SwingHelper.isDone(evt)) {
            try {
                Boolean success;
                // A false result or a deck that was stopped leaves playback off.
                if ((success = (Boolean) worker.get()) && this.wasPlaying) {
                    this.owner.player.requestPlayback(true);
                }
            }
            catch (InterruptedException ex) {
                this.owner.logger.log(Level.WARNING, "", ex);
            }
            catch (ExecutionException ex2) {
                this.owner.logger.log(Level.WARNING, "", ex2);
            }
        }
    }
}
