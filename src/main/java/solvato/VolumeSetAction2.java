/*
 * Sets a deck's pitch control from the stroke value on the calling thread. For example, 64 gives
 * 10000 * 64 / 128 = 5000, 127 gives 9921.875 and 0 gives 0.
 */
package solvato;

final class VolumeSetAction2 extends IndexedAction2 {
   VolumeSetAction2(MidiConsoleController controller) {
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      int value = stroke.getData2();
      GainPanel pitchControl;
      // Player 1 uses the left deck and any other id the mixer panel.
      if(playerId == 1) {
         pitchControl = MixerRoot.getInstance().getLeftDeck().getPitchControl();
      } else {
         pitchControl = MixerRoot.getInstance().getMixerPanel().getPitchControl();
      }

      // scales the 7-bit MIDI value to the range 0..10000
      pitchControl.setValue(10000.0D * (double)value / 128.0D);
   }
}
