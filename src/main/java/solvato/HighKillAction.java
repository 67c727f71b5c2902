/*
 * Flips the high-kill button of the left deck for player 1 or the mixer panel for player 2 on
 * every stroke, whatever its data value.
 */
package solvato;

final class HighKillAction extends IndexedAction2
{
  HighKillAction(MixerConsole mixerConsole)
  {  
  }

  public final void actionPerformed(MidiStroke midiStroke, int playerId)
  {  	  
	  ParameterizedControl highKillButton = null;
	  
	  int value = midiStroke.getData2();
			
	  if(playerId == 1)
	 	 highKillButton = MixerRoot.getInstance().getLeftDeck().getHighKillButton();
	  else if(playerId == 2)
	  	highKillButton = MixerRoot.getInstance().getMixerPanel().getHighKillButton();	
	  
	  // For any other player id the button stays null, so nothing is toggled.
	  if (highKillButton != null)
	  {
	  	highKillButton.setSelected(!highKillButton.isSelected());   
	  }
  }
}
