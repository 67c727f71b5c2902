/*
 * Picks a sound player for a MIDI control, then starts or stops the owner's alternate timer for
 * that player's deck, indexed by deck number.
 */
package solvato;

/**
 * Toggles a sound player alternate timer on or off.
 */
final class PlayerAltTimerToggleAction extends IndexedAction2 {

	private MixerController owner;

	PlayerAltTimerToggleAction(MixerController owner) {
		this.owner = owner;
	}

	/**
	 * MIDI action to toggle altTimers on/off.
	 */
	@Override
	public final void actionPerformed(MidiStroke command, int playerID) {
		int ccValue = command.getData2();
		SoundPlayer sppMidi;
		int index;
		 
		// A playerID of -1 means the focused player panel; any other value is looked up by ID.
		if (playerID == -1) {
			sppMidi = owner.getFocusedSoundPlayerPanel();	
		} else {
			sppMidi = owner.getSoundPlayerPanelByPlayerID(playerID);	
		}
		
		// Deck numbers start at 1, so deck 1 uses altTimers[0] and deck 2 uses altTimers[1].
		index = sppMidi.getDeck().getDeckNumber();
		
		// Values above owner.threshold start an idle timer and others stop a running one, so
		// repeated values leave the timer unchanged.
		if (ccValue > owner.threshold) {
			if (!owner.altTimers[index - 1].isRunning()) {
				owner.altTimers[index-1].start();
			}
		} else {
			if (owner.altTimers[index-1] != null && owner.altTimers[index-1].isRunning()) {
				owner.altTimers[index-1].stop();
		}
	}		
}
}
