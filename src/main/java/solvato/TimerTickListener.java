package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows a progress dialog once its delay has passed, unless the worker has already finished.
 */
final class TimerTickListener implements ActionListener {
  private WorkerProgressDialog2 dialog;

  TimerTickListener(WorkerProgressDialog2 dialog) {
    this.dialog = dialog;
  }

  public final void actionPerformed(ActionEvent e) {
    if (!dialog.finished) {
      dialog.setVisible(true);
    }
  }
}
