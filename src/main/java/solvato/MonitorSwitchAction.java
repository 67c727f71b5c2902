/*
 * Flips the monitor button of the left deck for player 1 or of the mixer panel for player 2, but
 * only on controller values above 64.
 */
package solvato;

final class MonitorSwitchAction extends IndexedAction2 {

	MonitorSwitchAction(TotalControlDevice device) {
	}

	@Override
	public final void actionPerformed(MidiStroke stroke, int playerId) {
		int value = stroke.getData2();
		if (playerId == 1) {
			MonitorButton button = MixerRoot.getInstance().getLeftDeck()
					.getMonitorButton();
			// A value of 64 or less, such as 0, leaves the button as it is, so only the high half
			// of the range toggles it.
			if (value > 64) {
				button.setSelected(!button.isSelected());
			}
		} else if (playerId == 2) {
			MonitorButton button = MixerRoot.getInstance().getMixerPanel()
					.getMonitorButton();
			if (value > 64) {
				button.setSelected(!button.isSelected());
			}
		}
	}

}
