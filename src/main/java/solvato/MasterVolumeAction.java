/*
 * Passes each stroke's raw value straight to the crossfade panel's master volume control, with no
 * threshold, for any player id.
 */
package solvato;

final class MasterVolumeAction extends IndexedAction2 {
   MasterVolumeAction(MidiConsoleController controller) {
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      int value = stroke.getData2();
      MixerRoot.getInstance().getCrossfadePanel().getMasterVolumeControl().setMidiValue(value);
   }
}
