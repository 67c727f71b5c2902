/*
 * Above jogwheelCenter, clicks the waveform panel of the player the id resolves to. doClick is
 * called directly on the caller's thread, not through the event queue.
 */
package solvato;

final class PlayerButtonClickAction extends IndexedAction2 {
   private MidiConsoleController owner;

   PlayerButtonClickAction(MidiConsoleController controller) {
      super();
      this.owner = controller;
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      int value = stroke.getData2();
      if(value > this.owner.jogwheelCenter) {
         SoundPlayer panel = this.owner.getSoundPlayerPanelByPlayerID(playerId);
         panel.getWaveformPanel().doClick(0);
      }

   }
}
