/*
 * Defers each action event to a ToggleLibraryTask that runs later on the Swing event thread; the
 * event itself is not read.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

final class ToggleLibraryAction extends AbstractAction {

	/** Ctor **/
	ToggleLibraryAction(Radius1000Controller owner) {
		// NOP
	}


	@Override
	public final void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ToggleLibraryTask(this));
	}

}
