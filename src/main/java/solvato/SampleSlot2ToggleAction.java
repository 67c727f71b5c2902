/*
 * Maps a MIDI event onto sample slot 2: NOTE_ON runs slot2_on from the main panel's action map,
 * and any other command runs slot2_off.
 */
package solvato;

final class SampleSlot2ToggleAction extends IndexedAction2
{
	SampleSlot2ToggleAction( MidiConsoleController aMappingController )
	{
	}

	@Override
	public final void actionPerformed( MidiStroke event, int i )
	{
		// Both keys must be bound there, because the lookup result is not checked; the action
		// receives a null event.
		if( event.message.getCommand() == (MidiStroke.NOTE_ON) )
		{
			MainWindow.getInstance().mainPanel.getActionMap().get( "sampleplayer.slot2_on" ).actionPerformed( null );
		} else
			MainWindow.getInstance().mainPanel.getActionMap().get( "sampleplayer.slot2_off" ).actionPerformed( null );
	}
}
