/*
 * Cue toggle button of the mini mode window. Pressing it stops the player and releases the play
 * button, leaving the cue button selected with rollover off; release() undoes this by clearing the
 * selection and turning rollover back on.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

public final class MiniModeCueButton extends SkinToggleButton implements ActionListener {
	private MiniModeWindow miniMode;

	public MiniModeCueButton(MiniModeWindow parent) {
		miniMode = parent;
		key = "cue";

		setSelected(true);
		addActionListener(this);
		ComponentFactory.getDefault().registerComponent(this, "soundplayer,b_cue");

		applyStyle("minimode,togglebutton", "cue");
	}

	/**
	 * Stops playback
	 */
	public final void actionPerformed(ActionEvent e) {
		miniMode.getPlayer().stop();
		miniMode.getPlayButton().release();
		setRolloverEnabled(false);
		setSelected(true);
		miniMode.getPlayButton().release();
		// The pressed path sets state 1, while release() sets state 2.
		setState(1);
	}

	/**
	 * Release the button
	 */
	public final void release() {
		setRolloverEnabled(true);
		setSelected(false);

		// A synthetic exit event resets the hover look, since the pointer itself may not move.
		processMouseEvent(new MouseEvent(this, MouseEvent.MOUSE_EXITED, System.currentTimeMillis(), 0, 1, 1, 0, false));

		setState(2);
	}
}
