package solvato;

import javax.swing.SwingUtilities;

final class FileArchiveCloseAction extends IndexedAction2
{
	final MidiConsoleController mixer;

	FileArchiveCloseAction( MidiConsoleController mixer )
	{
		this.mixer = mixer;
	}

	/**
	 * Invoked when a MIDI message is received from the keymanager. Above the
	 * threshold it closes the selected file archive group in console mode 1, or
	 * clicks the player's level meter button on the event thread in console mode 0.
	 *
	 * @param stroke MIDI stroke
	 */
	@Override
	public final void actionPerformed( MidiStroke stroke, int playerId )
	{
		int dataValue;
		// read data byte 2
		dataValue = stroke.getData2();

		if( dataValue > mixer.jogwheelCenter )
		{
			if( MidiConsoleController.consoleMode == 1 )
			{
				mixer.closeSelectedFileArchiveGroup();
			} else if( MidiConsoleController.consoleMode == 0 )
			{
				SwingUtilities.invokeLater( new FileArchiveClickTask( this, playerId ) );
			}
		}
	}
}
