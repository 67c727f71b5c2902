/*
 * On any action event, whatever its contents, calls triggerPrimary(true) on the deck of the panel
 * the controller returns for player id 2.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlayerTwoEnableListener implements ActionListener {
   private MidiConsoleController owner;

   PlayerTwoEnableListener(MidiConsoleController controller) {
      super();
      this.owner = controller;
   }

   public final void actionPerformed(ActionEvent event) {
      SoundPlayer panel = this.owner.getSoundPlayerPanelByPlayerID(2);
      panel.getDeck().triggerPrimary(true);
   }
}
