/*
 * A Swing panel that reapplies the theme background each time its look-and-feel UI is updated.
 */
package solvato;

import javax.swing.JPanel;

final class ColoredPanel extends JPanel {

	ColoredPanel(PlayerFocusPanel owner) {
	}

	@Override
	public final void updateUI() {
		super.updateUI();
         this.setBackground(Theme.BACKGROUND);
	}

}
