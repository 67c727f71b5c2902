/*
 * Copies a MIDI stroke's second data byte onto the effects cutoff fader of the left deck for
 * player 1 or the mixer panel for player 2.
 */
package solvato;

final class EffectsCutoffAction extends IndexedAction2
{
  EffectsCutoffAction(MidiConsoleController host)
  {
  }

  public final void actionPerformed(MidiStroke midiStroke, int playerId)
  {
	  FaderControl effectsCutoffFader = null;  		  
	  int value = midiStroke.getData2();
		
	  if (playerId == 1)
	  { 
		effectsCutoffFader = MixerRoot.getInstance().getLeftDeck().getEffectsCutoffFader();		
	  }
	  else if(playerId == 2)
	  {
		effectsCutoffFader = MixerRoot.getInstance().getMixerPanel().getEffectsCutoffFader();
	  }
	  
	  // Other player ids find no fader and are ignored. A data value of 64, for example, is passed
	  // to setValue unchanged.
	  if (effectsCutoffFader != null)
	  {
	  	effectsCutoffFader.setValue(value);
	  }
  }
}
