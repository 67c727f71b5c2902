package com.solvato.midi.denonhc4500;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Settings of the Denon DN-HC4500: knob, function key, jog and time mode of each deck (keys
 * knob_mode.N, function_keys_mode.N, jogmode.N, time_mode.N), effects mode, back key state, tree mode of the
 * file archive, BPM in the display.
 */
public final class MidiPreferences_DenonHC4500 extends MidiPreferences
{
	private static MidiPreferences_DenonHC4500 instance;

	private MidiPreferences_DenonHC4500()
	{
		super();
	}

	public static synchronized MidiPreferences_DenonHC4500 getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences_DenonHC4500();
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

	public final int getEffectsMode()
	{
		return prefs.getInt("effects_mode", 0);
	}

	public final boolean isBackKeyPressed(int playerID)
	{
		return prefs.getBoolean("back_key_pressed." + playerID, false);
	}

	public final void setBackKeyPressed(int playerID, boolean pressed)
	{
		prefs.putBoolean("back_key_pressed." + playerID, pressed);
	}

	public final boolean isEnableFATreeMode()
	{
		return prefs.getBoolean("enable_fa_tree_mode", false);
	}

	public final void setEnableFATreeMode(boolean enable)
	{
		prefs.putBoolean("enable_fa_tree_mode", enable);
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
