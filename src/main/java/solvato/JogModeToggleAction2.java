/*
 * Toggles one deck's jog mode between 0 and 1 in the MIDI preferences each time a MIDI stroke
 * arrives, printing the deck ID and the stroke command to the console.
 */
package solvato;

final class JogModeToggleAction2 extends IndexedAction2
{
	private Radius1000Controller owner;

	JogModeToggleAction2(Radius1000Controller owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final MidiStroke stroke, int playerID)
	{
		// cycle through jog modes for the specific deck
		int jogMode = owner.midiPreferences.getJogMode(playerID);

		System.out.println("playerID jobmode = " + playerID);
		System.out.println("playerID jobmode = " + stroke.getCommand());

		// Mode 0 becomes 1 and mode 1 becomes 0; any other stored value matches no case and is
		// written back unchanged.
		switch(jogMode) {
			case 0 :
				System.out.println("JOG_MODE_SEARCH " + " Radius1000= ");
				jogMode = 1;
			break;
			case 1 :
				System.out.println("JOG_MODE_PITCH " + " Radius1000= ");
				jogMode = 0;
			break;
		}

		// set the jog mode for the deck
		owner.midiPreferences.setJogMode(playerID, jogMode);
	}
}
