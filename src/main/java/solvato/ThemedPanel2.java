/*
 * Panel that reapplies the theme background after every look-and-feel update.
 */
package solvato;

import javax.swing.JPanel;

final class ThemedPanel2 extends JPanel {
	@Override
	public final void updateUI() {
		super.updateUI();
		setBackground(Theme.backgroundColor);
	}
}
