package com.solvato.midi.americanAudio.radius1000;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;

/**
 * Settings of the American Audio Radius 1000: knob, function key, jog, time and effects mode of each deck (keys
 * knob_mode.N, function_keys_mode.N, jogmode.N, time_mode.N), pitch button behaviour, BPM in the display.
 */
public final class MidiPreferences_AmericanAudio_Radius1000 extends MidiPreferences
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

	public final int getKnobMode(int playerID)
	{
		return prefs.getInt("knob_mode." + playerID, 0);
	}

	public final void setKnobMode(int playerID, int mode)
	{
		prefs.putInt("knob_mode." + playerID, mode);
	}

	public final int getFunctionKeysMode(int playerID)
	{
		return prefs.getInt("function_keys_mode." + playerID, 0);
	}

	public final void setFunctionKeysMode(int playerID, int mode)
	{
		prefs.putInt("function_keys_mode." + playerID, mode);
	}

	public final int getJogMode(int playerID)
	{
		return prefs.getInt("jogmode." + playerID, 0);
	}

	public final void setJogMode(int playerID, int mode)
	{
		prefs.putInt("jogmode." + playerID, mode);
	}

	public final int getTimeMode(int playerID)
	{
		return prefs.getInt("time_mode." + playerID, 0);
	}

	public final void setTimeMode(int playerID, int mode)
	{
		prefs.putInt("time_mode." + playerID, mode);
	}

	public final int getPitchButtonMode()
	{
		return prefs.getInt("pitch_button_mode", 0);
	}

	public final void setPitchButtonMode(int mode)
	{
		prefs.putInt("pitch_button_mode", mode);
	}

	public final boolean isShowBPMInDisplay()
	{
		return prefs.getBoolean("show_bpm_in_display", false);
	}

	public final void showBPMInDisplay(boolean show)
	{
		prefs.putBoolean("show_bpm_in_display", show);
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

	/** writes the changed settings of this controller to the store */
	public final void preferencesChanged()
	{
		try
		{
			prefs.flush();
		}
		catch (BackingStoreException e)
		{
			Logger.getLogger(getClass().getName()).log(Level.WARNING, "", e);
		}
	}
}
