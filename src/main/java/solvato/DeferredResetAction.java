/*
 * Queues a PanelHeaderClickTask for the stroke's player id on the Swing event thread, then clears
 * the controller's initialized flag.
 */
package solvato;

import javax.swing.SwingUtilities;

final class DeferredResetAction extends IndexedAction2 {
   final MidiConsoleController owner;

   DeferredResetAction(MidiConsoleController controller) {
      super();
      this.owner = controller;
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      PanelHeaderClickTask task = new PanelHeaderClickTask(this, playerId);
      SwingUtilities.invokeLater(task);
      // invokeLater returns at once, so when this is called on the event thread the flag is
      // already false before the queued task runs.
      this.owner.initialized = false;
   }
}
