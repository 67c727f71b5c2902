/*
 * Base action for MIDI commands: subclasses override the stroke-and-player variant, and a plain
 * ActionEvent is forwarded to it with a null stroke and player -1.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

public abstract class IndexedAction2 extends AbstractAction {
	private Logger log;

	public IndexedAction2() {
		log = Logger.getLogger(getClass().getName());
	}

	public void actionPerformed(MidiStroke midiCommand, int playerID) {
		log.info("Method have to be overwritten!");
	}

	public void actionPerformed(ActionEvent actionEvent) {
		actionPerformed(null, -1);
	}	
}
