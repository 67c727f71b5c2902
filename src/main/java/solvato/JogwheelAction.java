/*
 * Handles a jogwheel stroke in three steps: it computes the stroke's direction on the controller,
 * passes the stroke to a handler chosen by the static consoleMode, and then stores the
 * controller's jogDirection in lastAction.
 */
package solvato;

final class JogwheelAction extends IndexedAction2 {
   private MidiConsoleController owner;

   JogwheelAction(MidiConsoleController controller) {
      super();
      this.owner = controller;
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      int value = stroke.getData2();
      // the pitch timers and the browse modes take the deck that the id resolves to (a key map's -1 included)
      playerId = this.owner.getSoundPlayerPanelByPlayerID(playerId).getDeckIndex();
      this.owner.calcJogwheelDirection(value);
      SoundPlayer panel;
      if(MidiConsoleController.consoleMode == 0) {
         panel = this.owner.getSoundPlayerPanelByPlayerID(playerId);
         // In player mode, a playing deck that is not in search mode is pitched. A stopped deck,
         // or one in search mode, does frame searching.
         if(panel.isPlaying() && !panel.getDeck().isSearchMode()) {
            this.owner.jogwheelForPitching(playerId, stroke);
         } else {
            this.owner.jogwheelForFrameSearching(playerId, stroke);
         }
      } else if(MidiConsoleController.consoleMode == 1) {
         this.owner.jogwheelForFAMode(playerId, stroke);
      } else if(MidiConsoleController.consoleMode == 2) {
         this.owner.jogwheelForPlaylistMode(playerId, stroke);
      }

      // Runs for every mode, including consoleMode values outside 0..2 that reach no handler.
      this.owner.lastAction = this.owner.jogDirection;
   }
}
