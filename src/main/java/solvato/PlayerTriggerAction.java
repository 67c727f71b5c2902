/*
 * When the control's data2 is above the jog wheel center, queues a next-track click on the Swing
 * event thread for the player numbered by value.
 */
package solvato;

import javax.swing.SwingUtilities;

final class PlayerTriggerAction extends IndexedAction2 {
	final MidiConsoleController owner;

	PlayerTriggerAction(MidiConsoleController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(MidiStroke key, int value) {
		int data2 = key.getData2();
		if (data2  > owner.jogwheelCenter) {
			SwingUtilities.invokeLater(new PlayerButtonClickTask(this, value));
		}
	}
}
