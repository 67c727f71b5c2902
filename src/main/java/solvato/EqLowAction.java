/*
 * Sets the low EQ fader from a stroke's second data byte, using the left deck for player 1 and the
 * mixer panel otherwise.
 */
package solvato;

final class EqLowAction extends IndexedAction2
{
  EqLowAction(MixerConsole mixerConsole)
  {	  	
  }

  public final void actionPerformed(MidiStroke midiStroke, int playerId)
  {
      FaderControl eqLowFader = null;
	  int value = midiStroke.getData2();
	
	  // This branch has no case for unknown ids. An id of 2, 0 or 5 all reach the mixer panel's
	  // fader.
	  if(playerId == 1)
	 	 eqLowFader = MixerRoot.getInstance().getLeftDeck().getEqLowFader();
	  else
	  	eqLowFader = MixerRoot.getInstance().getMixerPanel().getEqLowFader();
	  
	  eqLowFader.setValue(value);          
  }
}
