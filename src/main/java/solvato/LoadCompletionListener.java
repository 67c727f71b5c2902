package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * PropertyChangeListener to get notified when a track is loaded into the player.
 *
 */
final class LoadCompletionListener implements PropertyChangeListener
{
   private DeferredLoadAction action;
   
   
   LoadCompletionListener(DeferredLoadAction action)
   {
      this.action = action;
   }
   
   
   /** identifies player command state change */
   public void propertyChange(PropertyChangeEvent e)
   {
      if (SwingHelper.isDone(e))
      {
         action.view.state.busy = false;
         action.view.state.queued = false;
      }
   }
}
