/*
 * Flips a deck's monitor button each time the stroke value exceeds jogwheelCenter. Player 1 uses
 * the left deck and player 2 the mixer panel.
 */
package solvato;

final class ToggleFlagAction extends IndexedAction2 {
   private MidiConsoleController owner;

   ToggleFlagAction(MidiConsoleController controller) {
      super();
      this.owner = controller;
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      int value = stroke.getData2();
      if(value > this.owner.jogwheelCenter) {
         if(playerId == 1) {
            MonitorButton leftButton = MixerRoot.getInstance().getLeftDeck().getMonitorButton();
            leftButton.setSelected(!leftButton.isSelected());
         } else if(playerId == 2) {
            MonitorButton rightButton = MixerRoot.getInstance().getMixerPanel().getMonitorButton();
            rightButton.setSelected(!rightButton.isSelected());
         }
      }

   }
}
