/*
 * Switches a player's effects mode on a press: only data2 of 127 counts, and note 39 gives mode 1,
 * 45 gives 0 and 3 gives 2. Radius1000Controller2 binds these same three notes to its effects-mode
 * switch.
 */
package solvato;

final class EffectsModeAction extends IndexedAction2 {

	/** Instance **/
	private Radius1000Controller owner;


	/** Ctor **/
	EffectsModeAction(Radius1000Controller owner) {
		this.owner = owner;
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int num) {
		int d1 = stroke.getData1();
		int d2 = stroke.getData2();
		if (d2 == 127) {
			if (d1 == 39) {
				this.owner.midiPreferences.setEffectsMode(1, num);
			} else if (d1 == 45) {
				this.owner.midiPreferences.setEffectsMode(0, num);
			} else if (d1 == 3) {
				this.owner.midiPreferences.setEffectsMode(2, num);
			}
		}
	}

}
