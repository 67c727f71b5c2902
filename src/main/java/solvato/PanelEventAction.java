package solvato;

import javax.swing.SwingUtilities;

final class PanelEventAction extends IndexedAction2
{
	final MidiConsoleController mixer;

	PanelEventAction( MidiConsoleController mixer )
	{
		this.mixer = mixer;
	}

	/**
	 * Invoked when a MIDI message is received from the keymanager; loads the
	 * selected track of the player on the event dispatch thread.
	 *
	 * @param event MIDI stroke
	 */
	@Override
	public final void actionPerformed( MidiStroke event, int panelId )
	{
		SwingUtilities.invokeLater( new PanelEventTask( this, event, panelId ) );
	}
}
