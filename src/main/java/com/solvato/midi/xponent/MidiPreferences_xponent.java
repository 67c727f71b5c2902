/*
 * Keeps four on/off settings of the M-Audio Xponent in this package's preferences node, each false
 * until set. Each getter and setter pair reads and writes one key, and the single instance is
 * created lazily under the class lock.
 */
package com.solvato.midi.xponent;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Settings of the M-Audio Xponent: direct play mode, sync buttons for mixer/file archive, pitch mode of the
 * jog wheels, crossfader switched off.
 */
public final class MidiPreferences_xponent extends MidiPreferences
{
	private static MidiPreferences_xponent instance;

	private MidiPreferences_xponent()
	{
		super();
	}

	/**
	 * Synchronized so that two concurrent first calls cannot create two instances with separate
	 * preference handles.
	 */
	public static synchronized MidiPreferences_xponent getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences_xponent();
		}
		return instance;
	}

	/**
	 * Reads the disable_crossfader key that setDisableCrossfader writes; true means the crossfader
	 * is switched off.
	 */
	public final boolean isDisableCrossfafer()
	{
		return prefs.getBoolean("disable_crossfader", false);
	}

	public final void setDisableCrossfader(boolean disable)
	{
		prefs.putBoolean("disable_crossfader", disable);
	}

	public final boolean isUseAlwaysPitchModeForJogwheels()
	{
		return prefs.getBoolean("always_pitch_mode_for_jogwheels", false);
	}

	public final void setUseAlwaysPitchModeForJogwheels(boolean use)
	{
		prefs.putBoolean("always_pitch_mode_for_jogwheels", use);
	}

	public final boolean isUseDirectPlayMode()
	{
		return prefs.getBoolean("direct_play_mode", false);
	}

	public final void setUseDirectPlayMode(boolean use)
	{
		prefs.putBoolean("direct_play_mode", use);
	}

	public final boolean isUseSyncButtonsForMixerFileArchive()
	{
		return prefs.getBoolean("sync_buttons_for_mixer_filearchive", false);
	}

	public final void setUseSyncButtonsForMixerFileArchive(boolean use)
	{
		prefs.putBoolean("sync_buttons_for_mixer_filearchive", use);
	}
}
