package com.solvato.midi.americanAudio.dp2;

import com.solvato.preferences.midi.DeckMidiPreferences;

/**
 * Settings of the American Audio DP2: knob, function key, jog and time mode of each deck, pitch button behaviour,
 * BPM in the display.
 */
public final class MidiPreferences_AmericanAudio_DP2 extends DeckMidiPreferences
{
	private static MidiPreferences_AmericanAudio_DP2 instance;

	private MidiPreferences_AmericanAudio_DP2()
	{
		super();
	}

	public static synchronized MidiPreferences_AmericanAudio_DP2 getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences_AmericanAudio_DP2();
		}
		return instance;
	}
}
