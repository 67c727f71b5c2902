/*
 * MIDI action that fires the main panel's sampleplayer.slot1_on action for a stroke above the
 * owner's threshold and sampleplayer.slot1_off otherwise, passing a null event.
 */
package solvato;

final class Slot1Action extends IndexedAction2
{
	private AmericanAudioDp2Controller owner;
	
	Slot1Action(AmericanAudioDp2Controller owner) 
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final MidiStroke stroke, int playerID)
	{
		if(stroke.getData2() > owner.threshold)
		{
			MainWindow.getInstance().mainPanel.getActionMap().get("sampleplayer.slot1_on").actionPerformed(null);
		}
		else 
		{
			MainWindow.getInstance().mainPanel.getActionMap().get("sampleplayer.slot1_off").actionPerformed(null);
		}
	}
}
