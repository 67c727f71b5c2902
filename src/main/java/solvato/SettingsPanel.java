/*
 * Transparent base panel for settings pages; subclasses supply initialization, apply, cancel, and
 * state reading and saving.
 */
package solvato;

import javax.swing.JPanel;

public abstract class SettingsPanel extends JPanel {
	public SettingsPanel() {
		setOpaque(false);
	}

	public abstract void init();

	public abstract void apply();

	public abstract void cancel();

	public abstract void readState();

	public abstract void saveState();
}
