/*
 * Re-evaluates the light-controller page's enabled controls when the page's worker signals
 * completion.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class LightControllerTaskDoneListener implements PropertyChangeListener {

    private LightControllerPage page;

    LightControllerTaskDoneListener(LightControllerPage page) {
        this.page = page;
    }

    public final void propertyChange(PropertyChangeEvent evt) {

        // Only the task_done property triggers an update; SwingWorker's own state and progress
        // events, like any other names, are ignored.
        if (evt.getPropertyName().equals("task_done")) {
            this.page.updateEnabledState();
        }
    }
}
