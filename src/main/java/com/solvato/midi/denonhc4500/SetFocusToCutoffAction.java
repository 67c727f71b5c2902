/*
 * Points deck 1 at the left deck's first effect and its toggle, or deck 2 at the mixer panel's
 * first effect and toggle. Later knob turns and on/off presses act on these. The LED refresh runs
 * for every ID, including unmatched ones.
 */
package com.solvato.midi.denonhc4500;

import solvato.MixerRoot;
import solvato.IndexedAction2;
import solvato.MidiStroke;

class SetFocusToCutoffAction extends IndexedAction2 {

	private ActionMap_DenonHC4500 owner;
	
	SetFocusToCutoffAction(ActionMap_DenonHC4500 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(MidiStroke e, int playerID) {
		if(playerID == 1) {
			owner.deck1Effect = MixerRoot.getInstance().getLeftDeck().getFirstEffect();
			owner.deck1EffectSlider = MixerRoot.getInstance().getLeftDeck().getFirstEffectToggle();
		} else if(playerID == 2) {
			owner.deck2Effect = MixerRoot.getInstance().getMixerPanel().getFirstEffect();
			owner.deck2EffectSlider = MixerRoot.getInstance().getMixerPanel().getFirstEffectToggle();				
		}
		owner.refreshEffectLEDs(playerID);
	}
}
