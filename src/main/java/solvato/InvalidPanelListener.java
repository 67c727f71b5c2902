package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Shows the card of a failed activation, with its message, once its panel is built.
 */
final class InvalidPanelListener implements PropertyChangeListener {
    private ActivationDialog dialog;

    InvalidPanelListener(ActivationDialog activationDialog) {
        dialog = activationDialog;
    }

    public final void propertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName().equals("task_done")) {
            dialog.updateMessage();
            dialog.contentLayout.show(dialog.contentPanel, "invalid");
            dialog.buttonLayout.show(dialog.buttonPanel, "invalid");
        }
    }
}
