/*
 * Swing action that keeps its host and, when fired, queues a ReplayTask on the event dispatch
 * thread.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

final class ReplayAction extends AbstractAction {
	final MidiConsoleController host;

	ReplayAction(MidiConsoleController aHost) {
		host = aHost;
	}

	public final void actionPerformed(ActionEvent actionEvent) {
		SwingUtilities.invokeLater(new ReplayTask(this));
	}
}
