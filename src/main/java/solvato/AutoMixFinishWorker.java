/*
 * Runs on a background thread and hands the end-of-mix work for the controller's active deck to
 * the event dispatch thread, blocking until that work finishes.
 */
package solvato;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

final class AutoMixFinishWorker extends SwingWorker {
    final AutoMixController controller;

    AutoMixFinishWorker(final AutoMixController controller) {
        super();

        this.controller = controller;
    }

    @Override
    protected final Object doInBackground() {
        final SoundPlayer song = controller.activeDeck;

        try {
            // invokeAndWait blocks until the loader has run; interruption or a loader exception is
            // only logged, and the worker still returns true.
            SwingUtilities.invokeAndWait(new AutoMixTrackLoader(this, song));
        } catch (final InterruptedException e) {
            controller.logger.log(Level.WARNING, "", e);
        } catch (final InvocationTargetException e) {
            controller.logger.log(Level.WARNING, "", e);
        }

        return true;
    }
}
