package solvato;

final class SampleSlot2ToggleAction extends IndexedAction2
{
	SampleSlot2ToggleAction( MidiConsoleController aMappingController )
	{
	}

	@Override
	public final void actionPerformed( MidiStroke event, int i )
	{
		if( event.message.getCommand() == (MidiCommand.NOTE_ON) )
		{
			MainWindow.getInstance().contentPanel.getActionMap().get( "sampleplayer.slot2_on" ).actionPerformed( null );
		} else
			MainWindow.getInstance().contentPanel.getActionMap().get( "sampleplayer.slot2_off" ).actionPerformed( null );
	}
}
