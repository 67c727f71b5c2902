package solvato;

/**
 * <pre>
 * Uses the jog wheel for pitching while the player is playing,
 * otherwise for frame searching.
 * </pre>
 */
 final class JogWheelAction2 extends IndexedAction2
{
	private Radius1000Controller owner;

	JogWheelAction2(Radius1000Controller owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final MidiStroke stroke, int playerID)
	{
		SoundPlayer soundPlayerPanel = owner.getSoundPlayerPanelByPlayerID(playerID);
		if(soundPlayerPanel.isPlaying() == false || soundPlayerPanel.getDeck().isCueing()) {
			owner.jogwheelForFrameSearching(playerID, stroke);

		} else {
			owner.jogwheelForPitching(playerID, stroke);
		}
	}
}
