/*
 * Above the owner's buttonThreshold, schedules a SoundPlayerClickTask for num with invokeLater, so
 * it runs on the Swing event thread rather than the calling thread.
 */
package solvato;

import javax.swing.SwingUtilities;

final class SoundPlayerSelectTwoAction extends IndexedAction2 {

	/** Instance **/
	final Radius1000Controller owner;


	/** Ctor **/
	SoundPlayerSelectTwoAction(Radius1000Controller owner) {
		this.owner = owner;
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int num) {
		int d2 = stroke.getData2();

		if(d2 > this.owner.buttonThreshold) {
			SwingUtilities.invokeLater(new SoundPlayerClickTask(this, num));
		}
	}

}
