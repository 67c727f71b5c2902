/*
 * Above the jogwheel centre, sets the key control of the player's panel to the opposite of the
 * global gain processor's enabled state: deselected while it is enabled, selected while it is
 * disabled.
 */
package solvato;

final class SetPanelHoldAction extends IndexedAction2 {
	
	private MidiConsoleController owner;

	SetPanelHoldAction(MidiConsoleController ownerController) {
		super();
		owner = ownerController;
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex) {
		int value;
		value = stroke.getData2();
		
		if (value > owner.jogwheelCenter) {
			if (GainProcessor.getInstance().isEnabled()) {
				owner.getSoundPlayerPanel(playerIndex).getKeyControl().setSelected(false);
			} else {
				owner.getSoundPlayerPanel(playerIndex).getKeyControl().setSelected(true);
			}
		}
	}
}
