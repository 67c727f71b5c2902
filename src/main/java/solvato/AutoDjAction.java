/*
 * Swing action that, when fired, queues an AutoDjRunnable on the event dispatch thread so auto DJ
 * is toggled after the current event finishes.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

final class AutoDjAction extends AbstractAction {
    AutoDjAction(MidiConsoleController herculesConsoleController) {
        super();
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        SwingUtilities.invokeLater(new AutoDjRunnable(this));
    }
}
