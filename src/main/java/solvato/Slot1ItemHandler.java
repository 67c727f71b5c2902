/*
 * Item listener that mirrors a toggle on knob light 1: sendKnobLight gets true when the item
 * became selected and false when it was deselected.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class Slot1ItemHandler
	implements ItemListener
{
	private AmericanAudioDp2Controller owner;

	Slot1ItemHandler(AmericanAudioDp2Controller owner) {
		this.owner = owner;
	}

	///////////////////////////////////// ItemListener //////////////////////////

	public final void itemStateChanged(ItemEvent e)
	{
		owner.sendKnobLight(1, e.getStateChange() == ItemEvent.SELECTED);
	}
}
