/*
 * Sets the console to file archive mode (1) whenever this button's item state changes.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FileArchiveModeListener implements ItemListener {
	public final void itemStateChanged(ItemEvent evt) {
		HerculesConsoleController.setConsoleMode(1);
	}
}
