package com.solvato.midi.herculesdjconsole;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Settings of the Hercules DJ Consoles: console mode, EQ/FX mode of the three buttons, swap of the pitch
 * and volume knobs, the focused table and the sample/cue mode.
 */
public final class MidiPreferences_HerculesConsole extends MidiPreferences
{
	private static MidiPreferences_HerculesConsole instance;

	private MidiPreferences_HerculesConsole()
	{
		super();
	}

	public static synchronized MidiPreferences_HerculesConsole getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences_HerculesConsole();
		}
		return instance;
	}

	/** @return 0 player, 1 file archive, 2 playlist */
	public final int getMidiMode()
	{
		return prefs.getInt("midi_mode", 0);
	}

	public final void setMidiMode(int mode)
	{
		prefs.putInt("midi_mode", mode);
	}

	public final boolean isEqMode()
	{
		return prefs.getBoolean("eq_mode", true);
	}

	public final void setEqMode(boolean eqMode)
	{
		prefs.putBoolean("eq_mode", eqMode);
	}

	public final boolean isSwapPitchVolume()
	{
		return prefs.getBoolean("swap_pitch_volume", false);
	}

	public final void setSwapPitchVolume(boolean swap)
	{
		prefs.putBoolean("swap_pitch_volume", swap);
	}

	public final int getFocusTable()
	{
		return prefs.getInt("focus_table", 0);
	}

	public final void setFocusTable(int table)
	{
		prefs.putInt("focus_table", table);
	}

	public final int getSampleCueMode()
	{
		return prefs.getInt("sample_cue_mode", 0);
	}

	public final void setSampleCueMode(int mode)
	{
		prefs.putInt("sample_cue_mode", mode);
	}

	public final void setDirFilesMode(int mode)
	{
		prefs.putInt("dir_files_mode", mode);
	}
}
