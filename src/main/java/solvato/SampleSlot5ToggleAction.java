package solvato;

final class SampleSlot5ToggleAction extends IndexedAction2
{
	SampleSlot5ToggleAction( MidiConsoleController aMappingController )
	{
	}

	@Override
	public final void actionPerformed( MidiStroke event, int i )
	{
		if( event.message.getCommand() == (MidiCommand.NOTE_ON) )
		{
			MainWindow.getInstance().contentPanel.getActionMap().get( "sampleplayer.slot5_on" ).actionPerformed( null );
		} else
			MainWindow.getInstance().contentPanel.getActionMap().get( "sampleplayer.slot5_off" ).actionPerformed( null );
	}
}
