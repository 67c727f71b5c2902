/*
 * Above jogwheelCenter, works as a play/stop control for the player the id resolves to, acting
 * directly on the caller's thread rather than through the event queue.
 */
package solvato;

final class PlayerClickAction extends IndexedAction2 {
   private MidiConsoleController owner;

   PlayerClickAction(MidiConsoleController controller) {
      super();
      this.owner = controller;
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      int value = stroke.getData2();
      if(value > this.owner.jogwheelCenter) {
         SoundPlayer panel = this.owner.getSoundPlayerPanelByPlayerID(playerId);
         PlayButton button = panel.getPlayPauseButton();
         // a running player is stopped, otherwise the button is clicked
         if(button.getPlayer().isPlaying()) {
            button.stopFromRemoteWithFlag(true);
         } else {
            button.doClick(0);
         }
      }

   }
}
