/*
 * When data2 is above 64, flips the selection of the first slot button of the control panel's
 * sample player.
 */
package solvato;

final class ToggleFirstSelectAction extends IndexedAction2 {

	/** Ctor **/
	ToggleFirstSelectAction(Bcd2000Mixer mixer) {
		// NOP
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int num) {
		int value = stroke.getData2();
		if(value > 64) {
			DualControlPanel cPanel = PlayerManager.getInstance().getControlPanel();
			PreferenceShortcutButton button = cPanel.getSamplePlayer().getSlotPanel().getSlotButtons()[0];
			button.setSelected(!button.isSelected());
		}
	}

}
