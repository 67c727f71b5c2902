/*
 * Refreshes player panel 2 on any property change, but only while the controller's preferences ask
 * for BPM in the display; the event's contents are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class BpmDisplayTwoListener implements PropertyChangeListener {

	/** Instance **/
	private Radius1000Controller owner;


	/** Ctor **/
	BpmDisplayTwoListener(Radius1000Controller owner) {
		this.owner = owner;
	}


	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		if (owner.midiPreferences.isShowBPMInDisplay()) {
			owner.refreshPlayerPanel(2);
		}
	}

}
