/*
 * Marks a restart as needed whenever a sound system entry becomes selected; deselection events,
 * whose state change is 2, are ignored.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SoundSystemListener implements ItemListener {
   private AudioSetupPanel panel;

   SoundSystemListener(AudioSetupPanel panel) {
      this.panel = panel;
   }

   public final void itemStateChanged(ItemEvent event) {
      if (event.getStateChange() == 1) {
         event.getItem();
         this.panel.restartNeeded = true;
      }

   }
}
