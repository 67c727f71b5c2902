/*
 * Refires an action event through its RepeatButton, with a command that names which side the
 * button is on.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RepeatButtonListener implements ActionListener {

	private RepeatButton button;

	RepeatButtonListener(final RepeatButton button) {
		this.button = button;
	}

	public final void actionPerformed(final ActionEvent evt) {

		ActionEvent e;

		if (button.rightButton) {
			// The event id is the current time in milliseconds cast to int, so only its low 32
			// bits survive.
			e = new ActionEvent(button, (int) System.currentTimeMillis(), "multifire_right_button");
		} else {
			e = new ActionEvent(button, (int) System.currentTimeMillis(), "multifire_left_button");
		}

		button.fireActionPerformed(e);
	}
}
