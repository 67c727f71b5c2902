package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Property change listener for ActivationDialog to monitor task completion and switch panels
 */
final class LicenceInfoListener implements PropertyChangeListener {
  // Instance variables
  private ActivationDialog dialog;

  /**
   * Object construction using the activation dialog
   *
   * @param dialog activation dialog instance
   */
  LicenceInfoListener(ActivationDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Property change handler of ActivationDialog
   */
  public final void propertyChange(PropertyChangeEvent propertyChangeEvent) {
    if (propertyChangeEvent.getPropertyName().equals("task_done")) {
      dialog.contentLayout.show(dialog.contentPanel, "licenceInfo");
      dialog.buttonLayout.show(dialog.buttonPanel, "licenceInfo");
    }
  }
}
