package com.solvato.preferences.midi;

/**
 * Settings of the controllers with a display for each deck: knob, function key, jog and time mode of each deck
 * (keys knob_mode.N, function_keys_mode.N, jogmode.N, time_mode.N), pitch button behaviour, BPM in the display.
 * Each subclass keeps them in the user node of its own package.
 */
public abstract class DeckMidiPreferences extends MidiPreferences
{
	protected DeckMidiPreferences()
	{
		super();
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
}
