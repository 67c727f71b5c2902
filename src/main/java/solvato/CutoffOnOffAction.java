/*
 * Flips the cutoff button of the left deck for player 1 or the mixer panel for player 2 each time
 * a stroke arrives, whatever its data value.
 */
package solvato;

final class CutoffOnOffAction extends IndexedAction2
{
  CutoffOnOffAction(MixerConsole host)
  {
  }

  public final void actionPerformed(MidiStroke midiStroke, int playerId)
  {	  	 
	  ParameterizedControl cutoffButton = null;
	  
	  int value = midiStroke.getData2();
		
	  if(playerId == 1)
	 	 cutoffButton = MixerRoot.getInstance().getLeftDeck().getCutoffButton();
	  else if(playerId == 2)
	  	cutoffButton = MixerRoot.getInstance().getMixerPanel().getCutoffButton();
		
	  // Any other player id leaves the button null, so the stroke changes nothing.
	  if (cutoffButton != null)
	  {		
	  	cutoffButton.setSelected(!cutoffButton.isSelected());		 		  
	  }
	}
}
