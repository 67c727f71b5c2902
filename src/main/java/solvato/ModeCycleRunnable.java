/*
 * Advances the shared static console mode when the stroke value exceeds the controller's
 * jogwheelCenter. It then calls the selection method that matches the new mode on the controller
 * from MidiManager.
 */
package solvato;

final class ModeCycleRunnable implements Runnable {
   private int value;
   private ModeCycleAction owner;

   ModeCycleRunnable(ModeCycleAction action, int value) {
      super();
      this.owner = action;
      this.value = value;
   }

   public final void run() {
      if(this.value > this.owner.owner.jogwheelCenter) {
         // cycles player -> file archive -> playlist
         MidiConsoleController.consoleMode = (MidiConsoleController.consoleMode + 1) % 3;
         // For example, mode 2 becomes (2 + 1) % 3 = 0 and selects player mode. Starting from 0, 1
         // or 2, exactly one case runs; values at or below jogwheelCenter leave the mode
         // unchanged.
         switch(MidiConsoleController.consoleMode) {
         case 0:
            MidiManager.getInstance().getController().selectConsoleModePlayer();
            break;
         case 1:
            MidiManager.getInstance().getController().selectConsoleModeFileArchive();
            break;
         case 2:
            MidiManager.getInstance().getController().selectConsoleModePlaylist();
         }
      }

   }
}
