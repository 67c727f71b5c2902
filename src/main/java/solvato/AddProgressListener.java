/*
 * Reacts to a "task_done" property change by closing the scan dialog, taking the track list the
 * FileArchiveSync worker produced and starting a SyncActionWorker that adds those tracks to the
 * stored folder. A ProgressMonitor titled with the track count is attached through a
 * ScanProgressListener, which receives this listener so it can reach its fields. The dialog is
 * closed even when reading the result fails, and in that case the failure is only logged and no
 * sync worker starts.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.ProgressMonitor;

final class AddProgressListener implements PropertyChangeListener
{
    private HardDiskScanDialog dialog;
    private FileArchiveSync worker;
    private Folder item;
    final String progressKey;
    final Folder target;
    final AppFrames owner;

    
    AddProgressListener(final AppFrames owner, final HardDiskScanDialog dialog, final FileArchiveSync worker, final Folder item, final String progressKey, final Folder target)
    {
        this.owner = owner;
        this.dialog = dialog;
        this.worker = worker;
        this.item = item;
        this.progressKey = progressKey;
        this.target = target;
    }


    public final void propertyChange(final PropertyChangeEvent event)
    {
        if(event.getPropertyName().equals("task_done"))
        {
            this.dialog.dispose();
            
            try
            {
                // get() waits if the worker is not yet finished and wraps any exception thrown by
                // its background work in an ExecutionException.
                ArrayList tracks = (ArrayList)this.worker.get();
                
                String text = this.owner.resources.getString("filearchive/table/progress_add");
                
                // The "$1" placeholder in the resource text is replaced by the list size, so 12
                // tracks put 12 in that spot; the monitor runs over a 0 to 100 range.
                ProgressMonitor monitor = new ProgressMonitor(MainFrame.getInstance(), text.replace("$1", String.valueOf(tracks.size())), "", 0, 100);
                SyncActionWorker syncWorker = new SyncActionWorker(this.item, tracks);
                syncWorker.addPropertyChangeListener(new ScanProgressListener(this, monitor));
                syncWorker.execute();
            }
            catch(InterruptedException ex)
            {
                this.owner.logger.log(Level.WARNING, "", ex);
            }
            catch(ExecutionException ex)
            {
                this.owner.logger.log(Level.WARNING, "", ex);
            }
        }
    }

}
