/*
 * Sets HerculesConsoleController's three-button mode to 0 on every item event, selection or
 * deselection alike.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EqModeItemListener implements ItemListener {
	EqModeItemListener(EqFxConsolePanel onwer) {
	}
	public final void itemStateChanged(ItemEvent e) {
		HerculesConsoleController.setThreeButtonMode(0);
	}
}
