package solvato;

final class ApplicationMenuOpenAction extends IndexedAction2
{
	ApplicationMenuOpenAction( MidiConsoleController aMappingController )
	{
	}

	/**
	 * Invoked when a MIDI message is received from the keymanager.
	 *
	 * @param event MIDI stroke
	 */
	@Override
	public final void actionPerformed( MidiStroke event, int i )
	{
		FadingPanel.getInstance().cycleMode();
	}
}
