/*
 * Routes a stroke's value to one of four faders and applies it on the Swing event thread. Player 1
 * picks the left deck and any other id the mixer panel; threeButtonMode 0 picks the primary fader
 * and any other value the secondary one.
 */
package solvato;

import javax.swing.SwingUtilities;

final class DeckActionDispatcher extends IndexedAction2 {
   DeckActionDispatcher(MidiConsoleController controller) {
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      int value = stroke.getData2();
      FaderControl fader;
      if(playerId == 1) {
         if(MidiConsoleController.threeButtonMode == 0) {
            fader = MixerRoot.getInstance().getLeftDeck().getPrimaryFader();
         } else {
            fader = MixerRoot.getInstance().getLeftDeck().getSecondaryFader();
         }
      } else if(MidiConsoleController.threeButtonMode == 0) {
         fader = MixerRoot.getInstance().getMixerPanel().getPrimaryFader();
      } else {
         fader = MixerRoot.getInstance().getMixerPanel().getSecondaryFader();
      }

      // The fader is chosen now, on the caller's thread, but setMidiValue runs later on the event
      // thread with the value captured here.
      DeckCommandRunnable command = new DeckCommandRunnable(this, fader, value);
      SwingUtilities.invokeLater(command);
   }
}
