/*
 * Sends a stop command to the file archive manager singleton and ignores the player index.
 */
package solvato;

final class MasterStopAction extends IndexedAction2 {
	
	private MidiConsoleController owner;
	
	MasterStopAction(MidiConsoleController ownerController) {
		super();
		owner = ownerController;
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex) {
		int value;
		value = stroke.getData2();
		
		// The test uses >=, so a value equal to the centre also stops.
		if (value >= owner.jogwheelCenter) {
            FileArchiveManager.getInstance().stop();
        }
    }
}
