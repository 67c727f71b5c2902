/*
 * Above the owner's buttonThreshold, schedules a PlayerPanelClickTask for panel i with
 * invokeLater, so the click runs on the Swing event thread; that task reads owner directly.
 */
package solvato;

import javax.swing.SwingUtilities;

final class SoundPlayerSelectAction extends IndexedAction2 {

	/** Instance **/
	final Radius1000Controller owner;


	/** Ctor **/
	SoundPlayerSelectAction(Radius1000Controller owner) {
		this.owner = owner;
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int i) {
		int d2 = stroke.getData2();

		if(d2 > this.owner.buttonThreshold) {
			SwingUtilities.invokeLater(new PlayerPanelClickTask(this, i));
		}
	}

}
