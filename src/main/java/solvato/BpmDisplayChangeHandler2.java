/*
 * Swing change listener that, only while the owner's MIDI preferences have BPM display turned off,
 * refreshes the player-two volume model and then calls the controller's static noop.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class BpmDisplayChangeHandler2
	implements ChangeListener
{
	private AmericanAudioDp2Controller owner;

	BpmDisplayChangeHandler2(AmericanAudioDp2Controller owner) {
		this.owner = owner;
	}

	///////////////////////////////// ChangeListener ////////////////////////////

	public final void stateChanged(ChangeEvent e)
	{
		if (owner.midiPreferences.isShowBPMInDisplay() == false)
		{
			owner.playerTwoVolumeModel.update();
			AmericanAudioDp2Controller.noop();
		}
	}
}
