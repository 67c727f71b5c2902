/*
 * Waits for a track-loading worker to reach DONE, then reads its track list and starts an
 * Id3TagReaderWorker over those tracks. A TaskDoneRelay is attached to that second worker so that
 * "task_done" refreshes the owner's view. The relay reaches the owner through this listener's
 * owner field.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

final class ListLoadListener implements PropertyChangeListener
{
    private SwingWorker worker;
    final AppFrames owner;


    ListLoadListener(final AppFrames owner, final SwingWorker worker)
    {
        this.owner = owner;
        this.worker = worker;
    }
    
    
    public final void propertyChange(final PropertyChangeEvent event)
    {
        // SwingWorker fires "state" changes for STARTED and DONE; only DONE guarantees that get()
        // returns without waiting.
        if(event.getPropertyName().equals("state"))
        {
            final SwingWorker.StateValue state = (SwingWorker.StateValue)event.getNewValue();
            
            if(state.equals(SwingWorker.StateValue.DONE))
            {
                ArrayList tracks = null;
                
                try
                {
                    tracks = (ArrayList)this.worker.get();
                }
                catch(InterruptedException ex)
                {
                    this.owner.logger.log(Level.WARNING, "", ex);
                }
                catch(ExecutionException ex)
                {
                    this.owner.logger.log(Level.WARNING, "", ex);
                }
                
                // A failed or interrupted load leaves tracks null, so no tag reading starts and no
                // refresh follows.
                if(tracks == null) return;
                
                Id3TagReaderWorker task = new Id3TagReaderWorker(tracks);
                task.addPropertyChangeListener(new TaskDoneRelay(this));
                task.execute();
            }
        }
    }
}
