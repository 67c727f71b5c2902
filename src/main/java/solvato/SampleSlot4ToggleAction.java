package solvato;

final class SampleSlot4ToggleAction extends IndexedAction2
{
	SampleSlot4ToggleAction( MidiConsoleController aMappingController )
	{
	}

	@Override
	public final void actionPerformed( MidiStroke event, int i )
	{
		if( event.message.getCommand() == (MidiCommand.NOTE_ON) )
		{
			MainWindow.getInstance().contentPanel.getActionMap().get( "sampleplayer.slot4_on" ).actionPerformed( null );
		} else
			MainWindow.getInstance().contentPanel.getActionMap().get( "sampleplayer.slot4_off" ).actionPerformed( null );
	}
}
