package solvato;

import javax.swing.Action;

/**
 * Toggles sampler slot 3 on or off (for herculesconsole controller).
 */
final class SampleSlot3ToggleAltAction extends IndexedAction2 {

	private HerculesConsoleController owner;

	SampleSlot3ToggleAltAction(HerculesConsoleController owner) {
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
			Action toggleAction =mainWin.mainPanel.getActionMap().get("sampleplayer.slot3_on");
			toggleAction.actionPerformed(null);
		} else {
			MainWindow mainWin=MainWindow.getInstance();
			Action toggleAction =mainWin.mainPanel.getActionMap().get("sampleplayer.slot3_off");
			toggleAction.actionPerformed(null);
		}
	}
}
