/*
 * Opens the controller's selected file-archive group when the stroke value exceeds jogwheelCenter.
 * Values at or below it, and the player id, have no effect.
 */
package solvato;

final class OpenGroupAction extends IndexedAction2 {
   private MidiConsoleController owner;

   OpenGroupAction(MidiConsoleController controller) {
      super();
      this.owner = controller;
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      int value = stroke.getData2();
      if(value > this.owner.jogwheelCenter) {
         this.owner.openSelectedFileArchiveGroup();
      }

   }
}
