/*
 * Flips the mid-kill button of the left deck for player 1 or the mixer panel for player 2 on every
 * stroke, ignoring its data value.
 */
package solvato;

final class MidKillAction extends IndexedAction2
{
  MidKillAction(MixerConsole mixerConsole)
  {
  }

  public final void actionPerformed(MidiStroke midiStroke, int playerId)
  {  	  	  	  	
	  ParameterizedControl midKillButton = null;
	  
	  int value = midiStroke.getData2();		  
	  
	  if(playerId == 1)
	 	 midKillButton = MixerRoot.getInstance().getLeftDeck().getMidKillButton();
	  else if(playerId == 2)
	  	midKillButton = MixerRoot.getInstance().getMixerPanel().getMidKillButton();	
	  
	  // For ids other than 1 and 2 midKillButton stays null, and the stroke is silently skipped.
	  if (midKillButton != null)
	  {
	  	midKillButton.setSelected(!midKillButton.isSelected()); 			
	  }
      
  }
}
