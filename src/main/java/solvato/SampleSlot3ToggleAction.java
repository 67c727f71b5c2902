package solvato;

final class SampleSlot3ToggleAction extends IndexedAction2
{
	SampleSlot3ToggleAction( MidiConsoleController aMappingController )
	{
	}

	@Override
	public final void actionPerformed( MidiStroke event, int i )
	{
		if( event.message.getCommand() == (MidiCommand.NOTE_ON) )
		{
			MainWindow.getInstance().contentPanel.getActionMap().get( "sampleplayer.slot3_on" ).actionPerformed( null );
		} else
			MainWindow.getInstance().contentPanel.getActionMap().get( "sampleplayer.slot3_off" ).actionPerformed( null );
	}
}
