/*
 * Sets the high EQ fader from a stroke's second data byte, using the left deck for player 1 and
 * the mixer panel otherwise.
 */
package solvato;

final class EqHighAction2 extends IndexedAction2
{
  EqHighAction2(MixerConsole mixerConsole)
  {    		
  }

  public final void actionPerformed(MidiStroke midiStroke, int playerId)
  {			
      FaderControl eqHighFader = null;
	  int value = midiStroke.getData2();
	
	  // Any id other than 1, such as 0 or 3, selects the mixer panel, so a fader is always chosen
	  // before the unchecked call.
	  if(playerId == 1)
	 	 eqHighFader = MixerRoot.getInstance().getLeftDeck().getEqHighFader();
	  else
	  	eqHighFader = MixerRoot.getInstance().getMixerPanel().getEqHighFader();
	  
	  eqHighFader.setValue(value);      
  }
}
