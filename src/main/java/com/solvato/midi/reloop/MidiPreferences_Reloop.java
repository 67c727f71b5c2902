package com.solvato.midi.reloop;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Settings of the Reloop Digital Jockey: the focused table, the jog mode of each deck and the swap of
 * the pitch and volume knobs.
 */
public final class MidiPreferences_Reloop extends MidiPreferences
{
	private static MidiPreferences_Reloop instance;

	private MidiPreferences_Reloop()
	{
		super();
	}

	public static synchronized MidiPreferences_Reloop getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences_Reloop();
		}
		return instance;
	}

	public final int getFocusTable()
	{
		return prefs.getInt("focus_table", 0);
	}

	public final void setFocusTable(int table)
	{
		prefs.putInt("focus_table", table);
	}

	public final int getJogMode(int playerID)
	{
		return prefs.getInt("jogmode." + playerID, 0);
	}

	public final void setJogMode(int playerID, int mode)
	{
		prefs.putInt("jogmode." + playerID, mode);
	}

	public final boolean isSwapPitchVolume()
	{
		return prefs.getBoolean("swap_pitch_volume", false);
	}

	public final void setSwapPitchVolume(boolean swap)
	{
		prefs.putBoolean("swap_pitch_volume", swap);
	}

	public final void setDirFilesMode(int mode)
	{
		prefs.putInt("dir_files_mode", mode);
	}
}
