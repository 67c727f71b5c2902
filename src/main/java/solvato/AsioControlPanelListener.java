/*
 * Each click on the ASIO link starts a new thread running AsioControlPanelRunnable, so that call
 * stays off the Swing event thread.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AsioControlPanelListener extends MouseAdapter {
   AsioControlPanelListener(AudioSetupPanel panel) {
   }

   @Override
   public final void mouseClicked(MouseEvent event) {
      AsioControlPanelRunnable runnable = new AsioControlPanelRunnable(this);
      Thread thread;
      (thread = new Thread(runnable)).start();
   }
}
