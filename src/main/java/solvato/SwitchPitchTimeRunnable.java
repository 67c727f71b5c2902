/*
 * Clicks the given player's waveform panel, a PitchModeButton, through doClick(0); the player is
 * resolved through the action's device.
 */
package solvato;

final class SwitchPitchTimeRunnable implements Runnable {
	private int playerId;
	private TotalControlSwitchPitchTimeAction action;

	SwitchPitchTimeRunnable(TotalControlSwitchPitchTimeAction action, int playerId) {
		this.action = action;
		this.playerId = playerId;
	}

	public final void run() {
		SoundPlayer spview = action.device
				.getSoundPlayerPanelByPlayerID(playerId);
		PitchModeButton button = spview.getWaveformPanel();
		button.doClick(0);
	}
}
