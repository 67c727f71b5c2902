package com.solvato.midi.americanAudio.radius1000;

import com.solvato.preferences.midi.DeckMidiPreferences;

/**
 * Settings of the American Audio Radius 1000: knob, function key, jog, time and effects mode of each deck, pitch
 * button behaviour, BPM in the display, pitch slider mode, sample/cue mode and the deck it controls.
 */
public final class MidiPreferences_AmericanAudio_Radius1000 extends DeckMidiPreferences
{
	private static MidiPreferences_AmericanAudio_Radius1000 instance;

	private MidiPreferences_AmericanAudio_Radius1000()
	{
		super();
	}

	public static synchronized MidiPreferences_AmericanAudio_Radius1000 getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences_AmericanAudio_Radius1000();
		}
		return instance;
	}

	public final int getEffectsMode(int playerID)
	{
		return prefs.getInt("effects_mode." + playerID, 0);
	}

	public final void setEffectsMode(int mode, int playerID)
	{
		prefs.putInt("effects_mode." + playerID, mode);
	}

	public final int getPitchSliderMode()
	{
		return prefs.getInt("pitch_slider_mode", 0);
	}

	public final void setPitchSliderMode(int mode)
	{
		prefs.putInt("pitch_slider_mode", mode);
	}

	public final int getSampleCueMode()
	{
		return prefs.getInt("sample_cue_mode", 0);
	}

	public final void setSampleCueMode(int mode)
	{
		prefs.putInt("sample_cue_mode", mode);
	}

	public final int getPlayerID()
	{
		return prefs.getInt("player_id", 1);
	}

	public final void setPlayerID(int playerID)
	{
		prefs.putInt("player_id", playerID);
	}
}
