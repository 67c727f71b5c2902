/*
 * Flips a deck's secondary toggle when the stroke value exceeds jogwheelCenter. Player 1 uses the
 * left deck and any other id the mixer panel.
 */
package solvato;

final class TrackToggleAltAction extends IndexedAction2 {
   private MidiConsoleController owner;

   TrackToggleAltAction(MidiConsoleController controller) {
      super();
      this.owner = controller;
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      int value = stroke.getData2();
      ParameterizedControl toggle;
      if(playerId == 1) {
         toggle = MixerRoot.getInstance().getLeftDeck().getSecondaryToggle();
      } else {
         toggle = MixerRoot.getInstance().getMixerPanel().getSecondaryToggle();
      }

      // When the getter returns null, the stroke is ignored instead of throwing.
      if(toggle != null && value > this.owner.jogwheelCenter) {
         toggle.setSelected(!toggle.isSelected());
      }

   }
}
