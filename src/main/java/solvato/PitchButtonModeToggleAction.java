/*
 * MIDI action that, for a stroke whose data2 exceeds the owner's threshold, flips the Radius1000
 * pitch button mode; lower values do nothing.
 */
package solvato;

import com.solvato.midi.americanAudio.radius1000.MidiPreferences_AmericanAudio_Radius1000;

final class PitchButtonModeToggleAction extends IndexedAction2
{
	private Radius1000Controller owner;

	PitchButtonModeToggleAction(Radius1000Controller owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final MidiStroke stroke, int playerID)
	{
		if(stroke.getData2() > owner.threshold)
		{
			int pitchButtonMode = MidiPreferences_AmericanAudio_Radius1000.getInstance().getPitchButtonMode();
			// Mode 0 becomes 1, and any other stored value, not just 1, becomes 0.
			if(pitchButtonMode == 0) {
				MidiPreferences_AmericanAudio_Radius1000.getInstance().setPitchButtonMode(1);
			} else {
				MidiPreferences_AmericanAudio_Radius1000.getInstance().setPitchButtonMode(0);
			}
		}
	}
}
