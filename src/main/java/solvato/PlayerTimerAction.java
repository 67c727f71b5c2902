/*
 * Turns a MIDI jog-wheel value into starting or stopping a deck's forward search timer held by the
 * controller, using the normal search timers or the frame-search timers depending on the deck's
 * state.
 */
package solvato;

final class PlayerTimerAction extends IndexedAction2 {
    private MidiConsoleController owner;

    PlayerTimerAction(MidiConsoleController owner) {
		super();
		
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int playerID) {
    	// The stroke's second data byte is compared with owner.jogwheelCenter: above it starts a
    	// timer, and at or below it stops one.
    	int value = stroke.getData2();
    	
		SoundPlayer sp = owner.getSoundPlayerPanelByPlayerID(playerID);
		// the timers are indexed by the deck that the id resolves to (a key map's -1 included)
		playerID = sp.getDeckIndex();
		
		// Normal search timers are used only while the deck plays outside frame-search mode; a
		// paused deck or frame-search mode uses the frame-search timers.
		if (sp.isPlaying() && !sp.getDeck().isFrameSearchMode()) {
			if (value > owner.jogwheelCenter) {
				// Timer arrays are indexed from deck 1, so deck 1 uses element 0; start is skipped
				// if the timer already runs.
				if (!owner.searchForwardTimers[playerID - 1].isRunning()) {
					owner.searchForwardTimers[playerID - 1].start();
				}
			} else if ((owner.searchForwardTimers[playerID - 1] != null) && owner.searchForwardTimers[playerID - 1].isRunning()) {
				owner.searchForwardTimers[playerID - 1].stop();
			}
		} else {
			if (value > owner.jogwheelCenter) {
				if (!owner.frameSearchForwardTimers[playerID - 1].isRunning()) {
					owner.frameSearchForwardTimers[playerID - 1].start();
				}
			} else if ((owner.frameSearchForwardTimers[playerID - 1] != null) && owner.frameSearchForwardTimers[playerID - 1].isRunning()) {
				owner.frameSearchForwardTimers[playerID - 1].stop();
			}
		}
    }
}
