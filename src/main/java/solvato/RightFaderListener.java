/*
 * Caches the second sound player's fader value in old on each change event, reading it from the
 * owner rather than from the event.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class RightFaderListener implements ChangeListener {

	/** Instance **/
	private Radius1000Controller owner;

	/** Value cache **/
	private double old;


	/** Ctor **/
	RightFaderListener(Radius1000Controller owner) {
		this.owner = owner;
		this.old = 0;
	}


	@Override
	public final void stateChanged(ChangeEvent e) {
		double newValue = owner.soundPlayer2.getFader().getDoubleValue();
		if (old != newValue) {
			old = newValue;
		}
	}

}
