package solvato;

import javax.swing.JTable;

/**
 * Gives the tables of the program the theme's font in the given size.
 */
public final class ComponentStyler {

	private ComponentStyler() {
	}

	public static void style(JTable table, int fontSize) {
		table.setFont(Theme.getInstance().baseFont.deriveFont((float) fontSize));
	}

	public static void applyStyle(JTable table, int fontSize) {
		style(table, fontSize);
	}
}
