/*
 * On any action event, whatever its contents, calls triggerSecondary(true) on the deck of the
 * panel the controller returns for player id 1.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlayerOneEnableListener implements ActionListener {
   private MidiConsoleController owner;

   PlayerOneEnableListener(MidiConsoleController controller) {
      super();
      this.owner = controller;
   }

   public final void actionPerformed(ActionEvent event) {
      SoundPlayer panel = this.owner.getSoundPlayerPanelByPlayerID(1);
      panel.getDeck().triggerSecondary(true);
   }
}
