package com.solvato.midi.totalcontrol;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Settings of the Numark Total Control: the behaviour of the pitch buttons, and whether its crossfader is
 * switched off.
 */
public final class MidiPreferences_TotalControl extends MidiPreferences
{
	private static MidiPreferences_TotalControl instance;

	private MidiPreferences_TotalControl()
	{
		super();
	}

	public static synchronized MidiPreferences_TotalControl getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences_TotalControl();
		}
		return instance;
	}

	public final int getPitchButtonMode()
	{
		return prefs.getInt("pitch_button_mode", 0);
	}

	public final void setPitchButtonMode(int mode)
	{
		prefs.putInt("pitch_button_mode", mode);
	}

	public final boolean isDisableCrossfader()
	{
		return prefs.getBoolean("disable_crossfader", false);
	}

	public final void setDisableCrossfader(boolean disable)
	{
		prefs.putBoolean("disable_crossfader", disable);
	}
}
