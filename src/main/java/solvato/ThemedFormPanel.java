package solvato;

import javax.swing.JPanel;

/**
	 * Form panel that reapplies the save-to-file checkbox foreground each time the UI is updated.
	 */
	final class ThemedFormPanel extends JPanel {
		private TagEditor editor;

		ThemedFormPanel(TagEditor editor) {
			this.editor = editor;
		}

		@Override
		public final void updateUI() {
			super.updateUI();
			if( editor != null && editor.saveToFileCheckBox != null ) editor.saveToFileCheckBox.setForeground( Theme.TEXT_FOREGROUND );
		}
	}
