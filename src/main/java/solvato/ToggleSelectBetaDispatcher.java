/*
 * Drives a deck's beta control from a stroke, with the behavior set by the static threeButtonMode.
 * Player 1 uses the left deck and any other id the mixer panel.
 */
package solvato;

final class ToggleSelectBetaDispatcher extends IndexedAction2 {
   ToggleSelectBetaDispatcher(MidiConsoleController controller) {
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      int value = stroke.getData2();
      if(playerId == 1) {
         if(MidiConsoleController.threeButtonMode == 0) {
            MeterKnob leftSwitch = MixerRoot.getInstance().getLeftDeck().getPrimaryBetaSwitch();
            // Mode 0 follows the value, so 127 followed by 0 selects the switch and then deselects
            // it.
            leftSwitch.setSelected(value == 127);
         } else if(MidiConsoleController.threeButtonMode == 1) {
            ParameterizedControl leftToggle = MixerRoot.getInstance().getLeftDeck().getSecondaryBetaToggle();
            // Mode 1 flips only on 127 and ignores other values, so 127 followed by 0 flips it
            // once. Modes other than 0 and 1 change nothing.
            if(value == 127) {
               leftToggle.setSelected(!leftToggle.isSelected());
            }
         }
      } else if(MidiConsoleController.threeButtonMode == 0) {
         MeterKnob rightSwitch = MixerRoot.getInstance().getMixerPanel().getPrimaryBetaSwitch();
         rightSwitch.setSelected(value == 127);
      } else if(MidiConsoleController.threeButtonMode == 1) {
         ParameterizedControl rightToggle = MixerRoot.getInstance().getMixerPanel().getSecondaryBetaToggle();
         if(value == 127) {
            rightToggle.setSelected(!rightToggle.isSelected());
         }
      }

   }
}
