package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Refreshes the display for the first deck unless it shows the BPM.
 */

 final class BpmDisplayChangeHandler
	implements ChangeListener
{
	private AmericanAudioDp2Controller owner;

	BpmDisplayChangeHandler(AmericanAudioDp2Controller owner) {
		this.owner = owner;
	}

	///////////////////////////////// ChangeListener ////////////////////////////

	public final void stateChanged(ChangeEvent e)
	{
		if (owner.midiPreferences.isShowBPMInDisplay() == false)
		{
			owner.playerOneVolumeModel.update();
			AmericanAudioDp2Controller.noop();
		}
	}
}
