/*
 * Background worker that runs an AutoMixInvokeRunnable on the event dispatch thread, waits for it,
 * and then refreshes the archive track table from done().
 */
package solvato;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

final class AutoMixNextWorker extends SwingWorker {
    final CrossfadeEndListener listener;

    /**
     * Creates a new AutoMixNextWorker instance.
     *
     * @param listener
     */
    AutoMixNextWorker(final CrossfadeEndListener listener) {
        super();

        this.listener = listener;
    }

    @Override
    protected final Object doInBackground() {
        try {
            // Blocks this worker thread until the runnable returns; the controller's logger
            // records interruption or a runnable exception, and the result is true either way.
            SwingUtilities.invokeAndWait(new AutoMixInvokeRunnable(this));
        } catch (final InterruptedException e) {
            listener.controller.logger.log(Level.WARNING, "", e);
        } catch (final InvocationTargetException e) {
            listener.controller.logger.log(Level.WARNING, "", e);
        }

        return true;
    }

    /** Refreshes the track table of the file archive. */
    @Override
    protected final void done() {
        AppFrames.getInstance().getTrackTable().refreshRows();
    }
}
