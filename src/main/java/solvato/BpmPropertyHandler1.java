/*
 * Property change listener that ignores the event's contents and, only when the owner's
 * preferences enable BPM display, calls the controller's clearPanelLights with 1.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class BpmPropertyHandler1
	implements PropertyChangeListener
{
	private AmericanAudioDp2Controller owner;

	BpmPropertyHandler1(AmericanAudioDp2Controller owner) {
		this.owner = owner;
	}

	//////////////////////////// PropertyChangeListener /////////////////////////

	public final void propertyChange(PropertyChangeEvent event)
	{
		if (owner.midiPreferences.isShowBPMInDisplay())
		{
			owner.clearPanelLights(1);
		}
	}
}
