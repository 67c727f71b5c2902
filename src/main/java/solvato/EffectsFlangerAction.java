/*
 * Copies a MIDI stroke's second data byte onto the flanger fader, choosing the left deck for
 * player 1 and the mixer panel for player 2.
 */
package solvato;

final class EffectsFlangerAction extends IndexedAction2
{
  EffectsFlangerAction(MidiConsoleController host)
  {
  }

  public final void actionPerformed(MidiStroke midiStroke, int playerId)
  {
	  FaderControl effectsFlangerFader = null;  
	  
	  int value = midiStroke.getData2();
			
	  if (playerId == 1)
	  { 
	  	effectsFlangerFader = MixerRoot.getInstance().getLeftDeck().getEffectsFlangerFader();
	  }
	  else if(playerId == 2)
	  {
		effectsFlangerFader = MixerRoot.getInstance().getMixerPanel().getEffectsFlangerFader();
	  }
	  
	  // With a player id such as 0 or 3 no fader is found and nothing happens. Otherwise the raw
	  // value, for example 127, goes to setValue unscaled.
	  if (effectsFlangerFader != null)
	  {
	  effectsFlangerFader.setValue(value);      
	  }
  }
}
