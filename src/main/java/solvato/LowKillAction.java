/*
 * Flips the low-kill button of the left deck for player 1 or the mixer panel for player 2 on every
 * stroke, regardless of data value.
 */
package solvato;

final class LowKillAction extends IndexedAction2
{
  LowKillAction(MixerConsole mixerConsole)
  {
  }

  public final void actionPerformed(MidiStroke midiStroke, int playerId)
  {  	
	  ParameterizedControl lowKillButton = null;
	  
	  int value = midiStroke.getData2();		 
	  
	  if(playerId == 1)
	 	 lowKillButton = MixerRoot.getInstance().getLeftDeck().getLowKillButton();
	  else if(playerId == 2)
	  	lowKillButton = MixerRoot.getInstance().getMixerPanel().getLowKillButton();	
	   
	  // Ids other than 1 and 2 find no button, so the stroke has no effect.
	  if (lowKillButton != null)
	  {
	  	lowKillButton.setSelected(!lowKillButton.isSelected());       
	  }
         
  }
}
