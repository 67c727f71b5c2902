package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.jdesktop.swingworker.SwingWorker;

/**
 * ActionListener that executes the given SwingWorker when it is called.
 */
final class WorkerStarter implements ActionListener {
    private SwingWorker worker;

    /**
     * Creates a new WorkerStarter instance.
     *
     * @param controller
     * @param worker
     */
    WorkerStarter(final AutoMixController controller, final SwingWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void actionPerformed(final ActionEvent event) {
        worker.execute();
    }
}
