/*
 * Switches tracks at once on a previous track action: it cancels a running fade, refreshes deck
 * positions, then crossfades to the standby deck if that deck has something to play, or else
 * finishes the automix with the active deck's remaining time.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviousTrackListener implements ActionListener {
	private MiniModeWindow miniMode;

	PreviousTrackListener(MiniModeWindow miniMode) {
		this.miniMode = miniMode;
	}

	/**
	 * fast previous track (switch immediately)
	 */
	public final void actionPerformed(ActionEvent e) {
		AutoMixController automix = AutoMixController.getInstance();
		// A running fade timer counts as an active jingle, and this flag is passed on to
		// startCrossfade.
		boolean jingleActive = automix.fadeTimer.isRunning();

		// stop ongoing automix, if active
		if (jingleActive)
			automix.stopAutoMix(false);

		// update the decks so that all positions are up to date
		automix.updateDecks();

		// In endless loop mode the standby deck's loaded track decides the branch; otherwise its
		// playlist row count decides.
		if (automix.preferences.isAutoMixEndlessLoop()) {
			if (automix.standbyDeck.getCurrentTrack() != null) {
				automix.startCrossfade(jingleActive, false);
				
			} else {
				// The remaining time is length minus position, cast to int; for example, a length
				// of 200000 and a position of 150000 give 50000.
				automix.finishAutoMix((int) (automix.activeDeck.getDeck()
						.getLength() - automix.activeDeck.getDeck()
						.getPosition()));
			}
		} else {
			if (automix.standbyDeck.getPlaylistRowCount() != 0) {
				automix.startCrossfade(jingleActive, false);
				
			} else {
				automix.finishAutoMix((int) (automix.activeDeck.getDeck()
						.getLength() - automix.activeDeck.getDeck()
						.getPosition()));
			}
		}
	}
}
