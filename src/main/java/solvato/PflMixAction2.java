/*
 * Drives both crossfade faders from one knob byte, moving them in opposite directions.
 */
package solvato;

/*sollte ein Poti von 0 bis 127 sein*/
final class PflMixAction2 extends IndexedAction2
{
  PflMixAction2(MixerConsole mixerConsole)
  {
  }

  public final void actionPerformed(MidiStroke midiStroke, int playerId)
  {
    int value = midiStroke.getData2();

    FaderControl leftCrossfader = MixerRoot.getInstance().getLeftDeck().getCrossfadeFader();

	FaderControl rightCrossfader = MixerRoot.getInstance().getMixerPanel().getCrossfadeFader();

    // The pair always sums to 127: data 0 gives 127 and 0, and data 100 gives 27 and 100; playerId
    // is not read.
    leftCrossfader.setValue(127 - value);
    rightCrossfader.setValue(value);
  }
}
