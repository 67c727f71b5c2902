package solvato;

/**
	This is a utility class in order to send a midi command to the 
	hardware device when a button changes its mode.
*/
final class MidiSendButtonListener9 implements ButtonModeListener
{
	private TotalControlDevice host;
	
	/**
		Creates a new MidiSendButtonListener for the given device.
		@param host The device which sends the midi command.
	*/
	MidiSendButtonListener9(TotalControlDevice host)
	{
		this.host = host;
	}
	
	/** This method is called when the button changes it's state. */
	public final void buttonModeChanged(int mode)
	{
		host.sendMidiOut(TotalControlDevice.p2PlaylistButton,(mode == 1));
	}
}
