/*
 * Above the jogwheel centre, inverts the selection of the file archive manager's select button;
 * the player index plays no part.
 */
package solvato;

final class ToggleMasterSelectAction extends IndexedAction2 {

	private MidiConsoleController owner;
	
    ToggleMasterSelectAction(MidiConsoleController ownerController) {
    	super();
    	owner = ownerController;
	}
    
    @Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex) {
    	int value = stroke.getData2();
		
		if (value > owner.jogwheelCenter) {
			FileArchiveManager.getInstance().getSelectButton().setSelected(!FileArchiveManager.getInstance().getSelectButton().isSelected());
		}
	}
}
