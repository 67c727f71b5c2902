package solvato;

import javax.swing.SwingUtilities;

final class ClickOncePlayerAction extends IndexedAction2 {
	final MidiConsoleController owner;

	ClickOncePlayerAction(MidiConsoleController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(MidiStroke key, int value) {

		// clicks only while the owner's initialized flag is still unset
		if (!owner.initialized) {
			SwingUtilities.invokeLater(new PlayerAltButtonClickTask(this, value));
			owner.initialized = true;
		}
	}
}
