package solvato;

/**
 * Saves and restores the play position of a sound player.
 */
final class PlayerTimeSaveRestoreAction extends IndexedAction2 {

	private MixerController owner;

	PlayerTimeSaveRestoreAction(MixerController owner) {
		this.owner = owner;
	}

	/**
	 * Re-applies the current play position and sets the player's key.
	 */
	@Override
	public final void actionPerformed(MidiStroke command, int playerID) {
		if (command.getData2() > owner.threshold) {
			long savePos =owner.getSoundPlayerPanelByPlayerID(playerID).getDeck().getPosition();
			owner.getSoundPlayerPanelByPlayerID(playerID).getDeck().setPosition(savePos);
			try {
				if (playerID==1) {
					owner.setPlayer1Key(owner.player1Key,true);
				} else {
					owner.setPlayer2Key(owner.player2Key,true);
				}
			} catch (Exception e) {
				System.out.println(e);
			}
			
		}	
	}

		
}
