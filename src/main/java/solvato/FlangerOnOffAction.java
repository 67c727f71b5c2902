/*
 * Flips the flanger button of the left deck for player 1 or the mixer panel for player 2 on every
 * stroke, ignoring its data value.
 */
package solvato;

final class FlangerOnOffAction extends IndexedAction2
{
  FlangerOnOffAction(MixerConsole host)
  {
  }

  public final void actionPerformed(MidiStroke midiStroke, int playerId)
  {
	  ParameterizedControl flangerButton = null;
	  
	  int value = midiStroke.getData2();		
			
	  if(playerId == 1)
	 	 flangerButton = MixerRoot.getInstance().getLeftDeck().getFlangerButton();
	  else if(playerId == 2)
	  	flangerButton = MixerRoot.getInstance().getMixerPanel().getFlangerButton();	
		
	  // Player ids other than 1 and 2 leave the button null, and the stroke is dropped.
	  if (flangerButton != null)
	  {			
		flangerButton.setSelected(!flangerButton.isSelected());  
	  }
	}
}
