package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

/**
 * When SwingHelper.isDone accepts an event, reads the worker's track list and hands it to a
 * ReplayGainWorker. A ReloadTask goes with it and refreshes the owner's view through this
 * listener's owner field.
 */
final class LoadCompleteListener implements PropertyChangeListener
{
    private SwingWorker worker;
    final AppFrames owner;


    LoadCompleteListener(final AppFrames owner, final SwingWorker worker)
    {
        this.owner = owner;
        this.worker = worker;
    }
    
    
    public final void propertyChange(final PropertyChangeEvent event)
    {
        if(SwingHelper.isDone(event))
        {
            // Read result from loader thread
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
            
            // If get() failed, the exception is only logged, and no ReplayGain work or refresh
            // happens.
            if(tracks == null) return;
            
            // Reload these tracks
            ReloadTask runnable = new ReloadTask(this);
            // The ReloadTask is handed to the worker instead of running here, so the worker
            // decides when the refresh runs.
            ReplayGainWorker task = new ReplayGainWorker(tracks, runnable);
            task.execute();
        }
    }
}
