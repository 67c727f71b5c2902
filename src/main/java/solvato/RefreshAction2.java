/*
 * Swing action that, when fired, defers its work by queuing a RefreshTask on the event dispatch
 * thread.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

final class RefreshAction2 extends AbstractAction {
	RefreshAction2(MidiConsoleController aHost) {
	}

	public final void actionPerformed(ActionEvent actionEvent) {
		SwingUtilities.invokeLater(new RefreshTask(this));
	}
}
