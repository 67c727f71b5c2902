/*
 * Refreshes player panel 1 on any property change, but only while the controller's preferences ask
 * for BPM in the display; the event's contents are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class BpmDisplayOneListener implements PropertyChangeListener {

	/** Instance **/
	private Radius1000Controller owner;


	/** Ctor **/
	BpmDisplayOneListener(Radius1000Controller owner) {
		this.owner = owner;
	}


	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		if (owner.midiPreferences.isShowBPMInDisplay()) {
			owner.refreshPlayerPanel(1);
		}
	}

}
