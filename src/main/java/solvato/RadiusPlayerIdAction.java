/*
 * MIDI action that queues a SoundPlayerSetTask with invokeLater, so a player's fader is set to the
 * stroke's data2 on the Swing event thread.
 */
package solvato;

import com.solvato.midi.americanAudio.radius1000.MidiPreferences_AmericanAudio_Radius1000;

import javax.swing.SwingUtilities;

final class RadiusPlayerIdAction extends IndexedAction2
{
	final Radius1000Controller owner;

	RadiusPlayerIdAction(Radius1000Controller owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final MidiStroke stroke, int ignoredPlayerID)
	{
		// the player ID comes from the preferences, not from the stroke
		int value = stroke.getData2();
		int status = stroke.getData1();
		int data2 = stroke.getData2();
		int playerID = MidiPreferences_AmericanAudio_Radius1000.getInstance().getPlayerID();
		// The value is captured now, and the panel lookup and fader change happen later on the
		// event dispatch thread.
		SwingUtilities.invokeLater(new SoundPlayerSetTask(this, playerID, value));
	}
}
