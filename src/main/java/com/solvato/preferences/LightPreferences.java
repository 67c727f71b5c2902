package com.solvato.preferences;

import java.util.prefs.Preferences;

/**
 * Settings of the light controller page (MADRIX). They live in the node of SystemPreferences, so that
 * its listeners hear "madrix.host".
 */
public final class LightPreferences
{
	private static LightPreferences instance;

	private Preferences prefs;

	private LightPreferences()
	{
		prefs = Preferences.userNodeForPackage(SystemPreferences.class);
	}

	public static synchronized LightPreferences getInstance()
	{
		if (instance == null)
		{
			instance = new LightPreferences();
		}
		return instance;
	}

	/** @return the index of the chosen light controller (0 = MADRIX) */
	public final int getLightController()
	{
		return prefs.getInt("light.controller", 0);
	}

	public final void setLightController(int index)
	{
		prefs.putInt("light.controller", index);
	}

	public final String getMadrixHost()
	{
		return prefs.get("madrix.host", "127.0.0.1");
	}

	public final void setMadrixHost(String host)
	{
		prefs.put("madrix.host", host);
	}

	public final int getMadrixPort()
	{
		return prefs.getInt("madrix.port", 80);
	}

	public final void setMadrixPort(Integer port)
	{
		prefs.putInt("madrix.port", port.intValue());
	}

	public final boolean isMadrixEnabled()
	{
		return prefs.getBoolean("madrix.enabled", false);
	}

	public final void setMadrixEnabled(boolean enabled)
	{
		prefs.putBoolean("madrix.enabled", enabled);
	}
}
