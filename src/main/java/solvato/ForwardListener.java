package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for "Forward" button
 */
final class ForwardListener implements ActionListener {
  // Instance variables
  private ActivationDialog dialog;

  /**
   * Object construction with the owning ActivationDialog
   *
   * @param dialog owning ActivationDialog
   */
  ForwardListener(ActivationDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Event handler for forward button
   */
  public final void actionPerformed(ActionEvent event) {
    dialog.showEnterPanel();
  }
}
