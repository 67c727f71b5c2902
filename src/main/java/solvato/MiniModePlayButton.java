package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

/**
 * Mini mode play/pause toggle. It blinks while playing and stays selected while paused. It
 * releases the cue button whenever playback starts or pauses.
 */
public final class MiniModePlayButton extends SkinToggleButton implements ActionListener {
	private MiniModeWindow miniMode;

	SoundPlayer player;
	// reference to cuebutton
	private MiniModeCueButton cueButton;

	// timer-driven button blinking
	private Timer blinkTimer;

	public MiniModePlayButton(MiniModeWindow parent) {
		miniMode = parent;
		key = "play";

		addActionListener(this);
		ComponentFactory.getDefault().registerComponent(this, "soundplayer,b_play1");
		addMouseListener(new PlayButtonMouseAdapter(this));
		applyStyle("minimode,togglebutton", "play");
	}

	/**
	 * Toggle playback
	 */
	public final void actionPerformed(ActionEvent e) {
		// The player is fetched on every click because the window replaces it on each new-song
		// event.
		player = miniMode.getPlayer();
		deck = player.getDeck();

		// start playback
		if (deck.isStopped()) {
			deck.startPlayback(true);
			
			getCueButton().release();

			blink();
		}
		// toggle play / pause
		else {
			if (deck.isPlaying()) {
				player.setPaused(true);
				pause();
			} else {
				player.togglePlayback();
				blink();
			}
		}
	}

	/**
	 * setup and start timer for blinking play button
	 */
	private void blink() {
		if (blinkTimer == null) {
			// Created once and reused. The 400 ms period sets the blink rate, and the zero initial
			// delay makes the first tick fire at once.
			blinkTimer = new Timer(400, new BlinkTimerListener(this));
			blinkTimer.setInitialDelay(0);
		}
		setRolloverEnabled(true);
		setSelected(false);

		// Repeated clicks never restart a running timer, so the blink phase is not reset.
		if (!blinkTimer.isRunning())
			blinkTimer.start();
	}

	/**
	 * release cue button, stop blinking, disable rollover effect, set state
	 */
	private void pause() {
		getCueButton().release();
		// Pausing can come before any blink, so the timer may still be null.
		if (blinkTimer != null)
			blinkTimer.stop();
		setRolloverEnabled(false);
		setSelected(true);
		setState(1);
	}

	/**
	 * checks if cue button reference has been set up. if not - try to get it
	 */
	private MiniModeCueButton getCueButton() {
		// Fetched lazily because the window creates this button before the cue button. A lookup in
		// the constructor would store null.
		if (cueButton == null)
			cueButton = miniMode.getCueButton();
		return cueButton;
	}

	/**
	 * release play button
	 */
	public final void release() {

		// stop blinking
		if (blinkTimer != null)
			blinkTimer.stop();

		// enable rollover effect
		setRolloverEnabled(true);
		setSelected(false);

		// A synthetic exit event clears any rollover highlight left from the pointer, so the
		// released look shows at once.
		processMouseEvent(new MouseEvent(this, MouseEvent.MOUSE_EXITED, System.currentTimeMillis(), 0, 1, 1, 0, false));

		setState(2);
	}
}
