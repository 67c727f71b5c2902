/*
 * Mirrors a stroke on a cue button's selected state. Player 1 drives the crossfader lights' cue
 * button, player 2 the mixer lights' button, and other ids change nothing.
 */
package solvato;

final class CueSelectAction extends IndexedAction2 {
   private MidiConsoleController owner;

   CueSelectAction(MidiConsoleController controller) {
      super();
      this.owner = controller;
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      int value = stroke.getData2();
      if(playerId == 1) {
         // Only 127 selects; every other value, 0 included, deselects.
         this.owner.crossfaderLights.getCueButton().setSelected(value == 127);
      } else if(playerId == 2) {
         this.owner.mixerLights.getCueButton().setSelected(value == 127);
      }

   }
}
