/*
 * Toggles the resonance button of deck 1 or 2 on each incoming stroke, whatever its data byte.
 */
package solvato;

final class ResonanceOnOffAction extends IndexedAction2
{
  ResonanceOnOffAction(MixerConsole host)
  {
  }

  public final void actionPerformed(MidiStroke midiStroke, int playerId)
  {	  
	  ParameterizedControl resonanceButton = null;
	  
	  int value = midiStroke.getData2();	
			
	  if(playerId == 1)
	 	 resonanceButton = MixerRoot.getInstance().getLeftDeck().getResonanceButton();
	  else if(playerId == 2)
	  	resonanceButton = MixerRoot.getInstance().getMixerPanel().getResonanceButton();
                                        
	  // Any id other than 1 or 2 leaves the button null, and the stroke is ignored; every
	  // delivered stroke flips the state, so the button follows the number of strokes, not the
	  // byte.
	  if (resonanceButton != null)
	  {		
		resonanceButton.setSelected(!resonanceButton.isSelected());  
	  }		  
  }
}
