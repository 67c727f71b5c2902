/*
 * Change listener that reads player one's progress bar position on each event and keeps it in
 * lastValue, which starts at 0, so each event can see the position from the event before.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class PositionTrackingHandler
	implements ChangeListener
{
	private AmericanAudioDp2Controller owner;
	private double lastValue;

	PositionTrackingHandler(AmericanAudioDp2Controller owner)
	{
		this.owner = owner;
		this.lastValue = 0d;
	}

	////////////////////////////////// ChangeListener ///////////////////////////

	public final void stateChanged(ChangeEvent e)
	{
		double currentValue = owner.soundPlayer1.getProgressBar().getPosition();

		double lastFraction = lastValue;

		// remember current value
		lastValue = currentValue;
	}
}
