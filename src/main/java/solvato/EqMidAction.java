/*
 * Sets the mid EQ fader from a stroke's second data byte, using the left deck for player 1 and the
 * mixer panel otherwise.
 */
package solvato;

final class EqMidAction extends IndexedAction2
{
  EqMidAction(MixerConsole mixerConsole)
  {
  }

  public final void actionPerformed(MidiStroke midiStroke, int playerId)
  {	  	  
      FaderControl eqMidFader = null;
	  int value = midiStroke.getData2();
	
	  // Every id except 1 falls through to the mixer panel, so eqMidFader is assigned on both
	  // paths.
	  if(playerId == 1)
	 	 eqMidFader = MixerRoot.getInstance().getLeftDeck().getEqMidFader();
	  else
	  	eqMidFader = MixerRoot.getInstance().getMixerPanel().getEqMidFader();
	  
	  eqMidFader.setValue(value);  
       
  }
}
