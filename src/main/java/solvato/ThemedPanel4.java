package solvato;

import javax.swing.JPanel;

	/**
	 * Themed panel that sets its background color each time the UI is updated.
	 */
	final class ThemedPanel4 extends JPanel {
		ThemedPanel4(TagEditor editor) {
		}

		@Override
		public final void updateUI() {
			super.updateUI();
			setBackground( Theme.PANEL_BACKGROUND);
		}
	}
