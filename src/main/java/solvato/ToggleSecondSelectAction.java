package solvato;

final class ToggleSecondSelectAction extends IndexedAction2 {

	/** Ctor **/
	ToggleSecondSelectAction(Bcd2000Mixer mixer) {
		// NOP
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int num) {
		int value = stroke.getData2();
		if(value > 64) {
			ControlPanel cPanel = PlayerManager.getInstance().getControlPanel();
			SelectorPanel sPanel = cPanel.getSelectorPanel();
			ShortCutRow sRow = sPanel.getToggleRow();
			ShortCutRadioButtons sButtons = sRow.getButtons();
			PreferenceShortcutButton button = sButtons.getButtonArray()[1];
			button.setSelected(!button.isSelected());
		}
	}

}
