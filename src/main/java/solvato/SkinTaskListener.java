/*
 * Re-enables the panel's skin list when a worker reports a "task_done" property change, ignoring
 * the event if the list has not been built yet.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class SkinTaskListener implements PropertyChangeListener {
    private SkinPanel skinPanel;

    SkinTaskListener(SkinPanel skinPanel) {
        this.skinPanel = skinPanel;
    }

    public final void propertyChange(PropertyChangeEvent e) {
        String propName = e.getPropertyName();
        if (propName.equals("task_done") && skinPanel.skinList != null) {
            skinPanel.skinList.setEnabled(true);
        }
    }
}
