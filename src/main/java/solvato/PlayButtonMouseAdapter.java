/*
 * Mouse adapter on the mini mode play button that acts only on right button releases. When no
 * track is playing it calls startRewind on the player's play/pause button, and when one is playing
 * it calls stopPlayback.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class PlayButtonMouseAdapter extends MouseAdapter {
	private MiniModePlayButton playButton;

	PlayButtonMouseAdapter(MiniModePlayButton playButton) {
		this.playButton = playButton;
	}

	/**
	 * arm / disarm jingle feature
	 */
	@Override
	public final void mouseReleased(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			// if track is not playing, arm
			if (!playButton.player.isPlaying()) {
				playButton.player.getPlayPauseButton().startRewind();
			}
			// else, disarm
			else
				playButton.player.getPlayPauseButton().stopPlayback();
		}
	}
}
