/*
 * Copies a MIDI stroke's second data byte onto the effects resonance fader of the left deck for
 * player 1 or the mixer panel for player 2.
 */
package solvato;

final class EffectsResonanceAction extends IndexedAction2
{
  EffectsResonanceAction(MidiConsoleController host)
  {
  }

  public final void actionPerformed(MidiStroke midiStroke, int playerId)
  {
	  FaderControl effectsResonanceFader = null; 
	  
	  int value = midiStroke.getData2();		  
			
	  if (playerId == 1)
	  {
		effectsResonanceFader = MixerRoot.getInstance().getLeftDeck().getEffectsResonanceFader();
	  }
	  else if(playerId == 2)
	  {
		effectsResonanceFader = MixerRoot.getInstance().getMixerPanel().getEffectsResonanceFader();
	  }		
		
	  // Player ids other than 1 and 2 leave the fader null and are ignored. A value of 0, for
	  // example, is applied as is.
	  if (effectsResonanceFader != null)
	  {
	  	effectsResonanceFader.setValue(value);      
	  }
  }
}
