/*
 * Sets the gain fader from a stroke's second data byte, using the left deck for player 1 and the
 * mixer panel for any other id.
 */
package solvato;

final class GainAction3 extends IndexedAction2
{
  GainAction3(MixerConsole mixerConsole)
  {
  }

  public final void actionPerformed(MidiStroke midiStroke, int playerId)
  {
      FaderControl gainFader = null;
      int value = midiStroke.getData2();
	  if(playerId == 1)
	 	 gainFader = MixerRoot.getInstance().getLeftDeck().getGainFader();
	  else
	  	gainFader = MixerRoot.getInstance().getMixerPanel().getGainFader();
	
	  // Both branches assign a fader, so no null check is needed before this call.
	  gainFader.setValue(value);  
  }
}
