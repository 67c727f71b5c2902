package solvato;

import javax.swing.SwingUtilities;

final class PanelSelectAction extends IndexedAction2 {
    final MidiConsoleController mixer;

    PanelSelectAction(MidiConsoleController mixer) {
        this.mixer = mixer;
    }

    /**
	 * Invoked when a MIDI message is received from the keymanager; selects or
	 * deselects the beat sync button on the event dispatch thread, depending on
	 * data byte 2.
	 *
	 * @param stroke MIDI stroke
	 */
    @Override
    public final void actionPerformed(MidiStroke stroke, int panelId) {
        SwingUtilities.invokeLater(new PanelSelectTask(this, stroke, panelId));
    }
}
