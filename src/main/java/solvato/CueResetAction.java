/*
 * Tells the crossfade panel to play the next item when the stroke value exceeds the controller's
 * jogwheelCenter, on the caller's thread. Other values do nothing.
 */
package solvato;

final class CueResetAction extends IndexedAction2 {
   private MidiConsoleController owner;

   CueResetAction(MidiConsoleController controller) {
      super();
      this.owner = controller;
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      int value = stroke.getData2();
      if(value > this.owner.jogwheelCenter) {
         MixerRoot.getInstance().getCrossfadePanel().playNext();
      }

   }
}
