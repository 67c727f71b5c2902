package solvato;

import javax.swing.Action;

/**
 * Toggles sampler slot 12 on or off.
 */
final class SampleSlot12ToggleAction2 extends IndexedAction2 {

	private MixerController owner;

	SampleSlot12ToggleAction2(MixerController owner) {
		this.owner = owner;
	}

	/**
	 * Toggles the sampler slot based on the value of the ccValue
	 * argument. If ccValue exceeds the threshold, the slot is switched on,
	 * otherwise off.
	 */
	@Override
	public final void actionPerformed(MidiStroke command, int playerID) {
		int ccValue = command.getData2();
		if (ccValue > owner.threshold) {
			MainWindow mainWin=MainWindow.getInstance();
			Action toggleAction =mainWin.mainPanel.getActionMap().get("sampleplayer.slot12_on");
			toggleAction.actionPerformed(null);
		} else {
			MainWindow mainWin=MainWindow.getInstance();
			Action toggleAction =mainWin.mainPanel.getActionMap().get("sampleplayer.slot12_off");
			toggleAction.actionPerformed(null);
		}
	}
}
