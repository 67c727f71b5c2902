package solvato;

/**
 * Nudges the pitch control of the left or right deck forward or backward.
 */
final class PitchNudgeAction extends IndexedAction2 {

	PitchNudgeAction(HerculesConsoleController owner) {
		
	}

	/**
	 * Triggers pitch nudging on the specified player's pitch control.
	 */
	@Override
	public final void actionPerformed(MidiStroke command, int playerID) {
		int ccValue=command.getData2();
		
		GainPanel pitch = null;
		if (playerID == 1) {
			pitch = MixerRoot.getInstance().getLeftDeck().getPitchControl();
		} else {
			pitch = MixerRoot.getInstance().getMixerPanel().getPitchControl();
		}
		if (pitch == null) {
			return;
		}
		if (ccValue < 64) {
			pitch.nudge(500.0);
		} else {
			pitch.nudge(-500.0);
		}
	}

}
