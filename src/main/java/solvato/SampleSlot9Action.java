/*
 * MIDI action that fires the main panel's sampleplayer.slot9_on action for a stroke above the
 * owner's threshold and sampleplayer.slot9_off otherwise, passing a null event.
 */
package solvato;

final class SampleSlot9Action extends IndexedAction2
{
	private AmericanAudioDp2Controller owner;
	
	SampleSlot9Action(AmericanAudioDp2Controller owner) 
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final MidiStroke stroke, int playerID)
	{
		if(stroke.getData2() > owner.threshold)
		{
			MainWindow.getInstance().mainPanel.getActionMap().get("sampleplayer.slot9_on").actionPerformed(null);
		}
		else 
		{
			MainWindow.getInstance().mainPanel.getActionMap().get("sampleplayer.slot9_off").actionPerformed(null);
		}
	}
}
