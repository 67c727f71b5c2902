package solvato;

/**
 * MIDI action: when triggered, performs a click on a player panel button.
 */
final class PlayerPanelButtonClickAction extends IndexedAction2 {

	private MixerController owner;

	PlayerPanelButtonClickAction(MixerController owner) {
		this.owner = owner;
	}

	/**
	 * If ccValue exceeds the threshold, fires a click action on the specified
	 * player panel button.
	 */
	@Override
	public final void actionPerformed(MidiStroke command, int playerID) {
		int ccValue = command.getData2();
		if (ccValue > owner.threshold) {
			owner.getSoundPlayerPanelByPlayerID(playerID).getBeatIndicator().doClick(0);
		}
	}

}
