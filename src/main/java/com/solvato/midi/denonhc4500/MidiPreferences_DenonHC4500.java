package com.solvato.midi.denonhc4500;

import com.solvato.preferences.midi.DeckMidiPreferences;

/**
 * Settings of the Denon DN-HC4500: knob, function key, jog and time mode of each deck, effects mode, back key
 * state, tree mode of the file archive, BPM in the display.
 */
public final class MidiPreferences_DenonHC4500 extends DeckMidiPreferences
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
}
