/*
 * Waits for the enter card's worker to report task_done, then shows the enter content and button
 * cards together. It makes activate the default button and prefills the licence field from
 * licenceFile, because these steps must wait until the card's fields exist.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TaskDoneListener4 implements PropertyChangeListener {
    private ActivationDialog dialog;
    
    TaskDoneListener4(ActivationDialog activationDialog) {
        dialog = activationDialog;
    }
    
    public final void propertyChange(PropertyChangeEvent pce) {
        // Property changes with any other name are ignored, so the card is shown only once the
        // build has finished.
        if (pce.getPropertyName().equals("task_done")) {
            
            dialog.contentLayout.show(dialog.contentPanel, "enter");
            dialog.buttonLayout.show(dialog.buttonPanel, "enter");
            
            if (dialog.getRootPane() != null) dialog.getRootPane().setDefaultButton(ActivationDialog.getActivateButton(dialog));
            
            // prefill if loaded
            if (dialog.licenceFile != null) ActivationDialog.getLicenceField(dialog).setText(dialog.licenceFile.getAbsolutePath());
        }
    }
    
}
