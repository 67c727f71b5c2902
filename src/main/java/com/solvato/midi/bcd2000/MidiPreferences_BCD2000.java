/*
 * Keeps two on/off settings of the BCD2000/BCD3000 in the preferences node of this package, both
 * false until set. The single instance is made on the first getInstance call, under the class
 * lock, so all callers share one.
 */
package com.solvato.midi.bcd2000;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Settings of the Behringer BCD2000/BCD3000: pitch bend buttons change the pitch value, EQ knob order.
 */
public final class MidiPreferences_BCD2000 extends MidiPreferences
{
	private static MidiPreferences_BCD2000 instance;

	private MidiPreferences_BCD2000()
	{
		super();
	}

	public static synchronized MidiPreferences_BCD2000 getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences_BCD2000();
		}
		return instance;
	}

	public final boolean isUsePitchBendButtonsForPitchValue()
	{
		return prefs.getBoolean("pitchbend_buttons_for_pitch_value", false);
	}

	/**
	 * Writes the key that isUsePitchBendButtonsForPitchValue reads.
	 */
	public final void setChangePitchBendValue(boolean use)
	{
		prefs.putBoolean("pitchbend_buttons_for_pitch_value", use);
	}

	public final boolean isUseSolvaToEQOrder()
	{
		return prefs.getBoolean("solvato_eq_order", false);
	}

	public final void setUseSolvaToEqOrder(boolean use)
	{
		prefs.putBoolean("solvato_eq_order", use);
	}
}
