package solvato;

/**
	This is a utility class in order to focus player one and
	to switch the focus LEDs to it when the button is pressed.
*/
final class Player1PlayActionListener extends IndexedAction2
{
	private TotalControlDevice host;
	
	/** Creates a new Player1PlayActionListener. */
	Player1PlayActionListener(TotalControlDevice host)
	{
		this.host = host;
	}
	
	/**
		This method is called when the button is pushed.	
	*/
	public final void actionPerformed(MidiStroke command,int id)
	{
		if (command.getData2() > 64)
		{
			SoundPlayer sP = host.getSoundPlayer1();
			sP.getPlaylistPanel().getTable().loadSelected();
			host.sendMidiOut(TotalControlDevice.p1FocusLed,true);
			host.sendMidiOut(TotalControlDevice.p2FocusLed,false);
		}
	}
}
