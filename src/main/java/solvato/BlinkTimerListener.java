/*
 * Makes the mini mode play button blink on each timer tick by feeding it synthetic mouse exit and
 * enter events in turn, so the button's own rollover handling draws both looks.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

final class BlinkTimerListener implements ActionListener {

	private MiniModePlayButton playButton;

	/** current blink state */
	private boolean blinkOn;

	BlinkTimerListener(MiniModePlayButton playButton) {
		this.playButton = playButton;
		this.blinkOn = false;
	}

	/**
	 * send button state change events
	 */
	public final void actionPerformed(ActionEvent e) {
		MouseEvent event = null;
		// blinkOn starts false, so the first tick sends an enter event, the second an exit event,
		// and so on.
		if (blinkOn)
			event = new MouseEvent(playButton, MouseEvent.MOUSE_EXITED,
					System.currentTimeMillis(), 0, 1, 1, 0, false);
		else
			event = new MouseEvent(playButton, MouseEvent.MOUSE_ENTERED,
					System.currentTimeMillis(), 0, 1, 1, 0, false);
		playButton.processMouseEvent(event);

		// toggle state
		blinkOn = !blinkOn;
	}

}
