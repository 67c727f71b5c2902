/*
 * Maps a MIDI event onto sample slot 6: NOTE_ON runs slot6_on from the main panel's action map,
 * and any other command runs slot6_off.
 */
package solvato;

final class SampleSlot6ToggleAction extends IndexedAction2
{
	SampleSlot6ToggleAction( MidiConsoleController aMappingController )
	{
	}

	@Override
	public final void actionPerformed( MidiStroke event, int i )
	{
		// Both keys must be bound there, because the lookup result is not checked; the action
		// receives a null event.
		if( event.message.getCommand() == (MidiStroke.NOTE_ON) )
		{
			MainWindow.getInstance().mainPanel.getActionMap().get( "sampleplayer.slot6_on" ).actionPerformed( null );
		} else
			MainWindow.getInstance().mainPanel.getActionMap().get( "sampleplayer.slot6_off" ).actionPerformed( null );
	}
}
