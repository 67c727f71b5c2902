/*
 * Sets HerculesConsoleController's three-button mode to 1 for every item event, whether selection
 * or deselection.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FxModeItemListener implements ItemListener {
	FxModeItemListener(EqFxConsolePanel onwer) {
	}
	public final void itemStateChanged(ItemEvent e) {
		HerculesConsoleController.setThreeButtonMode(1);
	}
}
