/*
 * Swing action that keeps its host and, when fired, queues a DeferredPlaybackRunnable built with
 * itself on the event dispatch thread.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

final class ResetAction extends AbstractAction {
	final MidiConsoleController host;

	ResetAction(MidiConsoleController aHost) {
		host = aHost;
	}

	public final void actionPerformed(ActionEvent actionEvent) {
		SwingUtilities.invokeLater(new DeferredPlaybackRunnable(this));
	}
}
