/*
 * Repaints its SearchableTable whenever the table gains or loses focus, so painting that depends
 * on focus is redrawn straight away.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class TableFocusRepainter implements FocusListener {

	private SearchableTable table;

	TableFocusRepainter(final SearchableTable table) {
		this.table = table;
	}

	public final void focusGained(final FocusEvent evt) {
		table.repaint();
	}

	public final void focusLost(final FocusEvent evt) {
		table.repaint();
	}

}
