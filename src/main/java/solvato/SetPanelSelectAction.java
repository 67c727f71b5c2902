/*
 * Mirrors a stroke onto the beat sync button of the player's panel: selected while data2 is at or
 * above the jogwheel centre, deselected below it.
 */
package solvato;

final class SetPanelSelectAction extends IndexedAction2 {
	
    private MidiConsoleController owner;
    
    SetPanelSelectAction(MidiConsoleController ownerController) {
        super();
        owner = ownerController;
    }
    
	@Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex) {
		int value = stroke.getData2();
        // The button is fetched before the test, so every stroke on either side of the centre sets
        // its state.
        CueStartButton phraseSyncButton = owner.getSoundPlayerPanelByPlayerID(playerIndex).getBeatSyncButton();
        if (value >= owner.jogwheelCenter) {
            phraseSyncButton.setSelected(true);
        } else {
        	phraseSyncButton.setSelected(false);
        }
    }
}
