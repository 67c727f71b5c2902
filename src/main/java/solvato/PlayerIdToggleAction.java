/*
 * Toggles the preferred player ID on a stroke whose data2 is 0: ID 1 becomes 2, and any other ID
 * becomes 1.
 */
package solvato;

final class PlayerIdToggleAction extends IndexedAction2 {

	/** Instance **/
	private Radius1000Controller owner;


	/** Ctor **/
	PlayerIdToggleAction(Radius1000Controller owner) {
		this.owner = owner;
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int num) {
		int d2 = stroke.getData2();
		if (d2 == 0) {
			int value = owner.midiPreferences.getPlayerID();
			if (value == 1) {
				owner.midiPreferences.setPlayerID(2);
			} else {
				owner.midiPreferences.setPlayerID(1);
			}
		}
	}

}
