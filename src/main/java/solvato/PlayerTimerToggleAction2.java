/*
 * Chooses a sound player from the MIDI context and starts or stops the owner's regular timer for
 * that player's deck.
 */
package solvato;

/**
 * Toggles a sound player timer on or off.
 */
final class PlayerTimerToggleAction2 extends IndexedAction2 {

	private MixerController owner;

	PlayerTimerToggleAction2(MixerController owner) {
		this.owner = owner;
	}

	/**
	 * MIDI action to toggle timers on/off.
	 */
	@Override
	public final void actionPerformed(MidiStroke command, int playerID) {
		int ccValue = command.getData2();
		SoundPlayer sppMidi;
		int index;
		 
		// With playerID -1 the focused panel is used; otherwise the panel is found by its player
		// ID.
		if (playerID == -1) {
			sppMidi = owner.getFocusedSoundPlayerPanel();	
		} else {
			sppMidi = owner.getSoundPlayerPanelByPlayerID(playerID);	
		}
		
		// The 1-based deck number maps to timers[index - 1], e.g. deck 2 to timers[1].
		index = sppMidi.getDeck().getDeckNumber();
		
		// Above owner.threshold an idle timer is started; at or below it a running timer is
		// stopped, so repeats change nothing.
		if (ccValue > owner.threshold) {
			if (!owner.timers[index - 1].isRunning()) {
				owner.timers[index-1].start();
			}
		} else {
			if (owner.timers[index-1] != null && owner.timers[index-1].isRunning()) {
				owner.timers[index-1].stop();
		}
	}		
}
}
