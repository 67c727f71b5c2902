/*
 * Flips the monitor button of deck num when data2 is above 64, with num 1 meaning the left deck
 * and num 2 the mixer panel; other values of num or data2 change nothing.
 */
package solvato;

final class ToggleEffectsAction extends IndexedAction2 {

	/** Ctor **/
	ToggleEffectsAction(Bcd2000Mixer mixer) {
		// NOP
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int num) {
		MonitorButton targetButton;
		int value = stroke.getData2();
		if(num == 1) {
			targetButton = MixerRoot.getInstance().getLeftDeck().getMonitorButton();
			if(value > 64) {
				targetButton.setSelected(!targetButton.isSelected());
			}
		} else if(num == 2) {
			targetButton = MixerRoot.getInstance().getMixerPanel().getMonitorButton();
			if(value > 64) {
				targetButton.setSelected(!targetButton.isSelected());
			}
		}
	}

}
