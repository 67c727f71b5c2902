/*
 * Watches the panel's startup worker and calls reloadSoundcards only when SwingHelper.isDone
 * accepts the event; other property changes are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class SoundcardRefreshListener implements PropertyChangeListener {
   private AudioSetupPanel panel;

   SoundcardRefreshListener(AudioSetupPanel panel) {
      this.panel = panel;
   }

   public final void propertyChange(PropertyChangeEvent event) {
      if (SwingHelper.isDone(event)) {
         this.panel.reloadSoundcards();
      }

   }
}
