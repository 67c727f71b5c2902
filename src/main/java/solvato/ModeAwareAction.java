package solvato;

import javax.swing.SwingUtilities;

final class ModeAwareAction extends IndexedAction2 {
    final MidiConsoleController mixer;

    ModeAwareAction(MidiConsoleController controller) {
        this.mixer = controller;
    }

    /**
	 * Invoked when a MIDI message is received from the keymanager; clicks the
	 * play/pause button or the next track toggle on the event dispatch thread,
	 * depending on data byte 2.
	 *
	 * @param stroke MIDI stroke
	 */
    @Override
    public final void actionPerformed(MidiStroke stroke, int playerId) {
        SwingUtilities.invokeLater(new ModeAwareTask(this, stroke, playerId));
    }
}
