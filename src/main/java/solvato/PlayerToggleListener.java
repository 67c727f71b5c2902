/*
 * Reports item selection changes to the owner as the state of player 1: SELECTED (1) passes true
 * and DESELECTED passes false.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PlayerToggleListener implements ItemListener {

	/** Instance **/
	private Radius1000Controller owner;


	/** Ctor **/
	PlayerToggleListener(Radius1000Controller owner) {
		this.owner = owner;
	}


	@Override
	public final void itemStateChanged(ItemEvent e) {
		int d1 = e.getStateChange();
		owner.togglePlayerState(1, (d1 == 1));
	}

}
