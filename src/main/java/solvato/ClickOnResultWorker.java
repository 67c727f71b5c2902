/*
 * Waits in the background for another SwingWorker's Boolean result and, if it is true, presses the
 * player's play/pause button on the event thread; interruption or task failure is only logged.
 */
package solvato;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

final class ClickOnResultWorker extends SwingWorker
{
   private SwingWorker worker;
   private PlayListTable view;
   

   ClickOnResultWorker(PlayListTable view, SwingWorker worker)
   {
      this.view = view;
      this.worker = worker;
   }
   
   
   
   @Override
   protected Object doInBackground()
   {
      // wait for task result to determine whether player shall be
      // automatically-started
      try
      {
         // get() blocks this background thread until the wrapped worker finishes.
         boolean play = (Boolean)worker.get();
         if (play)
         {
            // press player PlayButton
            SwingUtilities.invokeLater(new Runnable() {
               public void run() {
                  // Posted through invokeLater because Swing components belong to the event
                  // thread; doClick(0) presses without a visible delay.
                  view.getPlayer().getPlayPauseButton().doClick(0);
               }
            });
         }
      }
      catch (InterruptedException e)
      {
         view.log.log(Level.WARNING, "", e);
      }
      catch (ExecutionException e)
      {
         view.log.log(Level.WARNING, "", e);
      }
      
      return null;
   }
}
