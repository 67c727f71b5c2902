/*
 * Flips a deck's secondary alt toggle when the stroke value exceeds jogwheelCenter. Player 1 uses
 * the left deck and any other id the mixer panel.
 */
package solvato;

final class TrackToggleAction extends IndexedAction2 {
   private MidiConsoleController owner;

   TrackToggleAction(MidiConsoleController controller) {
      super();
      this.owner = controller;
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      int value = stroke.getData2();
      ParameterizedControl toggle;
      if(playerId == 1) {
         toggle = MixerRoot.getInstance().getLeftDeck().getSecondaryAltToggle();
      } else {
         toggle = MixerRoot.getInstance().getMixerPanel().getSecondaryAltToggle();
      }

      // When the getter returns null, the stroke is ignored instead of throwing.
      if(toggle != null && value > this.owner.jogwheelCenter) {
         toggle.setSelected(!toggle.isSelected());
      }

   }
}
