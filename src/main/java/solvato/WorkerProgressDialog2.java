package solvato;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JProgressBar;
import javax.swing.Timer;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Base class for a progress dialog that updates a progressbar whilst a worker
 * thread does some long-running task. When the task completes an optional list
 * of pre-specified tasks are run.
 */

public abstract class WorkerProgressDialog2 extends AutoSizeDialog implements PropertyChangeListener {
  // Constants
  private static int DELAY_MILLIS = 300;

  // Instance fields
  private Window owner;
  protected JProgressBar progressBar;
  private Timer delayTimer;
  boolean finished = false;
  private Runnable[] completionTasks;
  private SwingWorker worker;

  /**
   * Creates a dialog without owner.
   */
  public WorkerProgressDialog2(SwingWorker worker) {
    super();
    this.worker = worker;
  }

  /**
   * Creates a dialog as a child of owner.
   */
  public WorkerProgressDialog2(SwingWorker worker, Frame owner) {
    super(owner);
    this.worker = worker;
    this.owner = owner;
  }

  /**
   * Creates a dialog as a child of owner.
   */
  public WorkerProgressDialog2(SwingWorker worker, Dialog owner) {
    super(owner);
    this.worker = worker;
    this.owner = owner;
  }

  /**
   * Hook method to do the actual work of building the dialog
   */
  protected abstract void buildContent();

  /**
   * Performs all of the common initialization for this dialog. Subclasses
   * are responsible for calling this method.
   */
  protected final void initialize() {
    buildContent();
    addWindowListener(new WorkerDialogCloseListener(this));
    setLocationRelativeTo(owner);
    worker.addPropertyChangeListener(this);
    progressBar.setIndeterminate(true);
  }

  /**
   * Run the worker and start a one-shot timer that fires after DELAY_MILLIS.
   *
   * @return the worker thread to allow the caller to get the result of the
   * long running operation
   */
  public final SwingWorker runWorker() {
    worker.execute();

    delayTimer = new Timer(DELAY_MILLIS, new TimerTickListener(this));
    delayTimer.setInitialDelay(DELAY_MILLIS);
    delayTimer.setRepeats(false);
    delayTimer.start();

    return worker;
  }

  /**
   * When notified by the <code>worker</code> of a new progress value we
   * update the progress bar and its text.
   *
   * @param evt PropertyChangeEvent containing the updated progress value
   */
  public void propertyChange(PropertyChangeEvent evt) {
    if ("progress_value".equals(evt.getPropertyName())) {
      int value = ((Integer) evt.getNewValue()).intValue();

      progressBar.setValue(value);
      progressBar.setString(value + " / " + progressBar.getMaximum() + " items");
    } else if ("precalc_done".equals(evt.getPropertyName())) {
      progressBar.setIndeterminate(false);
    } else if ("progress_max".equals(evt.getPropertyName())) {
      int value = ((Integer) evt.getNewValue()).intValue();

      progressBar.setMaximum(value);
    } else if ("task_done".equals(evt.getPropertyName())) {
      finish();
    }

    // Worker finished
    if (evt.getPropertyName().equals("state")) {
      SwingWorker.StateValue stateValue = (SwingWorker.StateValue) evt.getNewValue();

      if (stateValue.equals(SwingWorker.StateValue.DONE)) {
        finish();
      }
    }
  }

  /**
   * Task is done. Run any user supplied tasks and close dialog.
   */
  private void finish() {
    finished = true;

    if (completionTasks != null) {
      for (Runnable runnable : completionTasks) {
        runnable.run();
      }
    }

    dispose();
  }

  /**
   * Closes this dialog.
   */
  protected final void close() {
    dispose();
  }

  /**
   * Shows the dialog and runs the worker. When the task is complete the
   * supplied tasks will be run and the dialog will be disposed.
   */
  public final void showThen(Runnable... tasks) {
    completionTasks = tasks;

    setVisible(true);

    worker.execute();
  }
}
