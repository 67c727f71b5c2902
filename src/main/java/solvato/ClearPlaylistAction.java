/*
 * Swing action that, when fired, defers its work by queuing a ClearPlaylistTask on the event
 * dispatch thread.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

final class ClearPlaylistAction extends AbstractAction {
	ClearPlaylistAction(MidiConsoleController aHost) {
	}

	public final void actionPerformed(ActionEvent actionEvent) {
		SwingUtilities.invokeLater(new ClearPlaylistTask(this));
	}
}
