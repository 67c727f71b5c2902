/*
 * Sets console mode 0 on any item state change, whether selection or deselection.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PlayerModeListener implements ItemListener {
	public final void itemStateChanged(ItemEvent evt) {
		HerculesConsoleController.setConsoleMode(0);
	}
}
