/*
 * Tests a progress dialog tied to a background worker. Each test wraps a HeldWorker, whose
 * background step blocks on a latch, in a SimpleWorkerDialog and shows it on the event thread. The
 * test then either releases the latch or clicks the dialog's RepeatButton. The first test polls
 * with waitFor until the dialog is no longer displayable and checks that the callback given to
 * showThen has run. The second expects the click to dispose the dialog within the same
 * event-thread task.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;
import org.junit.jupiter.api.Test;

/**
 * The progress dialog of the long tasks (deleting files, spreading on playlists, imports): it shows
 * while its worker runs and closes when the worker is done or when the user cancels.
 */
class SimpleWorkerDialogTest
{
    /** a task that runs until it is released */
    static final class HeldWorker extends SwingWorker<Object, Object>
    {
        /**
         * A single count, so one countDown from the test lets the background step finish.
         */
        final CountDownLatch release = new CountDownLatch(1);

        @Override
        protected Object doInBackground() throws Exception
        {
            // The 10-second bound ends the worker thread even if a test never releases the latch.
            release.await(10, TimeUnit.SECONDS);
            return null;
        }
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, then asserts once more, so a condition
     * that never comes true fails the test instead of passing silently.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Depth-first search of the component tree: returns the first RepeatButton found, or null if
     * the tree has none.
     */
    private static RepeatButton findButton(Container c)
    {
        for (Component child : c.getComponents()) {
            if (child instanceof RepeatButton) {
                return (RepeatButton) child;
            }
            if (child instanceof Container) {
                RepeatButton b = findButton((Container) child);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    void showsWhileTheWorkerRunsAndClosesWhenItIsDone() throws Exception
    {
        HeldWorker worker = new HeldWorker();
        AtomicBoolean completed = new AtomicBoolean();
        SimpleWorkerDialog[] dialog = new SimpleWorkerDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new SimpleWorkerDialog(worker, "Deleting", "Deleting files from disk");
            dialog[0].showThen(() -> completed.set(true));
        });
        // invokeAndWait has returned while the worker still blocks, so showThen did not wait for
        // the worker: the dialog shows and the callback has not run yet.
        assertTrue(dialog[0].isShowing());
        assertFalse(completed.get());

        worker.release.countDown();
        waitFor(() -> !dialog[0].isDisplayable());
        assertTrue(completed.get());
    }

    @Test
    void cancelClosesTheDialog() throws Exception
    {
        HeldWorker worker = new HeldWorker();
        SimpleWorkerDialog[] dialog = new SimpleWorkerDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new SimpleWorkerDialog(worker, "Spreading", "Spreading on playlists");
            dialog[0].showThen();
            findButton(dialog[0].getContentPane()).doClick();
        });
        // The click ran in the same event-thread task, so the dialog is already gone here, with no
        // polling.
        assertFalse(dialog[0].isDisplayable());
        // Releases the latch so the worker thread still ends after the cancel.
        worker.release.countDown();
    }
}
