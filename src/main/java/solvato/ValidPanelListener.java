package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Shows the card of a successful activation once its panel is built.
 */
final class ValidPanelListener implements PropertyChangeListener {
    private ActivationDialog dialog;

    ValidPanelListener(ActivationDialog activationDialog) {
        dialog = activationDialog;
    }

    public final void propertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName().equals("task_done")) {
            dialog.contentLayout.show(dialog.contentPanel, "valid");
            dialog.buttonLayout.show(dialog.buttonPanel, "valid");
        }
    }
}
