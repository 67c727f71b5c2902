/*
 * Sets the master effects volume slider from the stroke's second data byte, whatever the player
 * ID.
 */
package solvato;

final class ReleaseAction extends IndexedAction2
{
	ReleaseAction(AmericanAudioDp2Controller owner) {
	}

	@Override
	public final void actionPerformed(final MidiStroke stroke, int playerID)
	{
		int data2 = stroke.getData2();
		MasterEffectsPanel.getInstance().getVolumePanel().getSlider().setMidiValue(data2);
	}
}
