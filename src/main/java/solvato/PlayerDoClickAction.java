/*
 * Above jogwheelCenter, queues a click of the player's play/pause button on the Swing event
 * thread, passing along only the player id.
 */
package solvato;

import javax.swing.SwingUtilities;

final class PlayerDoClickAction extends IndexedAction2 {
   final MidiConsoleController owner;

   PlayerDoClickAction(MidiConsoleController controller) {
      super();
      this.owner = controller;
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      int value = stroke.getData2();
      if(value > this.owner.jogwheelCenter) {
         // The panel is looked up when the task runs, so it reflects the id-to-panel mapping at
         // that moment, not at the time of the stroke.
         PlayerDoClickRunnable clickTask = new PlayerDoClickRunnable(this, playerId);
         SwingUtilities.invokeLater(clickTask);
      }

   }
}
