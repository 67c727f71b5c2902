package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Property change listener for ActivationDialog to monitor task completion
 * and switch to the invalid licence panels
 */
final class InvalidLicenceListener implements PropertyChangeListener {
  // Instance variables
  private ActivationDialog dialog;

  /**
   * Object construction using the activation dialog
   *
   * @param dialog activation dialog instance
   */
  InvalidLicenceListener(ActivationDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Property change handler of ActivationDialog
   */
  public final void propertyChange(PropertyChangeEvent propertyChangeEvent) {
    if (propertyChangeEvent.getPropertyName().equals("task_done")) {
      dialog.updateMessage();
      dialog.contentLayout.show(dialog.contentPanel, "invalid");
      dialog.buttonLayout.show(dialog.buttonPanel, "invalid");
    }
  }
}
