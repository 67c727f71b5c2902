/*
 * Console mode panel made non-opaque so whatever lies behind it shows through.
 */
package solvato;

public final class TransparentPanel extends ConsoleModePanel {
	public TransparentPanel() {
		setOpaque(false);
	}
}
