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
			int value = owner.preferences.getPlayerID();
			if (value == 1) {
				owner.preferences.setPlayerID(2);
			} else {
				owner.preferences.setPlayerID(1);
			}
		}
	}

}
