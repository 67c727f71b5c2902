/*
 * Toggles the sample cue mode on a stroke whose data2 is 0: mode 0 becomes 1, and any other mode
 * becomes 0.
 */
package solvato;

final class SampleCueToggleAction extends IndexedAction2 {

	/** Instance **/
	private Radius1000Controller owner;


	/** Ctor **/
	SampleCueToggleAction(Radius1000Controller owner) {
		this.owner = owner;
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int num) {
		int d2 = stroke.getData2();
		if (d2 == 0) {
			int value = owner.midiPreferences.getSampleCueMode();
			if (value == 0) {
				owner.midiPreferences.setSampleCueMode(1);
			} else {
				owner.midiPreferences.setSampleCueMode(0);
			}
		}
	}

}
