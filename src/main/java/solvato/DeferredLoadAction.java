package solvato;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;

/**
 * Loads the selected playlist item into the player if a load has been queued
 * and no load is in progress.
 */
final class DeferredLoadAction extends AbstractAction
{
   final PlayListTable view;
   
   
   DeferredLoadAction(PlayListTable view, String actionCommand)
   {
      super(actionCommand);
      this.view = view;
   }


   
   public void actionPerformed(ActionEvent e)
   {
      // state is the lock for queued and busy. Setting busy inside it means overlapping triggers
      // start at most one load.
      synchronized (view.state)
      {
         // obtain playlist item to be loaded and schedule load action
         if (view.state.queued && !view.state.busy)
         {
            view.state.busy = true;
            
            // calculate the current selection as late as possible 
            TrackEntry trackEntry = view.getSelectedItem();
            // An empty playlist still loads, with a null entry. Otherwise busy is dropped so a
            // later trigger can retry.
            if (trackEntry != null || view.getRowCount() == 0)
            {
               // the listener resets the load flags once loading is done
               LoadCompletionListener listener = new LoadCompletionListener(this);
               view.getPlayer().loadTrack(trackEntry, new PropertyChangeListener[]{listener});
            }
            else
            {
               view.state.busy = false;
            }
         }
      }
   }
}
