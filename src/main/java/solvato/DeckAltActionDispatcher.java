/*
 * Routes a stroke's value to one of four alt faders and applies it on the Swing event thread.
 * Player 1 picks the left deck and any other id the mixer panel; threeButtonMode 0 picks the
 * primary alt fader and any other value the secondary one.
 */
package solvato;

import javax.swing.SwingUtilities;

final class DeckAltActionDispatcher extends IndexedAction2 {
   DeckAltActionDispatcher(MidiConsoleController controller) {
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      int value = stroke.getData2();
      FaderControl fader;
      if(playerId == 1) {
         if(MidiConsoleController.threeButtonMode == 0) {
            fader = MixerRoot.getInstance().getLeftDeck().getPrimaryAltFader();
         } else {
            fader = MixerRoot.getInstance().getLeftDeck().getSecondaryAltFader();
         }
      } else if(MidiConsoleController.threeButtonMode == 0) {
         fader = MixerRoot.getInstance().getMixerPanel().getPrimaryAltFader();
      } else {
         fader = MixerRoot.getInstance().getMixerPanel().getSecondaryAltFader();
      }

      // The fader is chosen now, on the caller's thread, but setMidiValue runs later on the event
      // thread with the value captured here.
      DeckAltCommandRunnable command = new DeckAltCommandRunnable(this, fader, value);
      SwingUtilities.invokeLater(command);
   }
}
