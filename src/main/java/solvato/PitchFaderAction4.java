/*
 * Forwards a pitch fader byte to the deck chosen by the stroke's player id.
 */
package solvato;

final class PitchFaderAction4 extends IndexedAction2
{
  private MixerConsole host;

  PitchFaderAction4(MixerConsole host)
  {
    this.host = host;
  }

  public final void actionPerformed(MidiStroke midiStroke, int playerId)
  {
	int data2 = midiStroke.getData2();

	// A player id of -1 reuses whichever deck getSoundPlayerPanel resolved last.
	host.getSoundPlayerPanel(playerId).getFader().setValue(data2, true);
  }
}
