/*
 * At or above the jogwheel centre, selects the beat sync button of the player's panel and then
 * deselects it at once. The button ends deselected after two state changes.
 */
package solvato;

final class PulsePanelSelectAction extends IndexedAction2 {
	
    private MidiConsoleController owner;
    
    PulsePanelSelectAction(MidiConsoleController ownerController) {
        super();
        owner = ownerController;
    }
    
	@Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex) {
		int value = stroke.getData2();
        if (value >= owner.jogwheelCenter) {
            CueStartButton phraseSyncButton = owner.getSoundPlayerPanelByPlayerID(playerIndex).getBeatSyncButton();
            phraseSyncButton.setSelected(true);
            phraseSyncButton.setSelected(false);
        }
    }
}
