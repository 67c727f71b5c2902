package solvato;

final class SampleSlot10ToggleAction extends IndexedAction2
{
	SampleSlot10ToggleAction( MidiConsoleController aMappingController )
	{
	}

	@Override
	public final void actionPerformed( MidiStroke event, int i )
	{
		if( event.message.getCommand() == (MidiCommand.NOTE_ON) )
		{
			MainWindow.getInstance().contentPanel.getActionMap().get( "sampleplayer.slot10_on" ).actionPerformed( null );
		} else
			MainWindow.getInstance().contentPanel.getActionMap().get( "sampleplayer.slot10_off" ).actionPerformed( null );
	}
}
