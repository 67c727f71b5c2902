/*
 * Keeps the jog wheel pitch offset of the EKS XP10 as a double in this package's preferences node,
 * 0.0 until set. One shared instance is made lazily.
 */
package com.solvato.midi.eksxp10;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Settings of the EKS XP10: the pitch offset of the jog wheel.
 */
public final class MidiPreferences_EKS_XP10 extends MidiPreferences
{
	private static MidiPreferences_EKS_XP10 instance;

	private MidiPreferences_EKS_XP10()
	{
		super();
	}

	public static synchronized MidiPreferences_EKS_XP10 getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences_EKS_XP10();
		}
		return instance;
	}

	public final double getJogwheelPitchOffset()
	{
		return prefs.getDouble("jogwheel.pitchoffset", 0.0);
	}

	/**
	 * offset must not be null, since it is unboxed to a double.
	 */
	public final void setJoghweelPitchOffset(Double offset)
	{
		prefs.putDouble("jogwheel.pitchoffset", offset.doubleValue());
	}
}
