/*
 * Once the add-files worker reports done, selects the scanned folder in the owner frame, reading
 * both the owner and the folder from the ScanDirectoryTask.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ScanDoneListener implements java.beans.PropertyChangeListener {
    
    private ScanDirectoryTask task;
    
    ScanDoneListener(ScanDirectoryTask addFilesTask) {
        this.task = addFilesTask;
    }

    public final void propertyChange(PropertyChangeEvent evt) {
        if (SwingHelper.isDone(evt)) {
            task.owner.selectGroup(task.playlist);
        }}
    }
