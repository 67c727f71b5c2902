package com.solvato.preferences.midi;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.PreferenceChangeListener;
import java.util.prefs.Preferences;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;

/**
 * MIDI settings: the input device and the controller class that reads it. The settings of each
 * controller are kept by a subclass in the controller's package; each class has the java.util.prefs
 * user node of its own package.
 */
public class MidiPreferences
{
	private static MidiPreferences instance;

	protected Preferences prefs;

	protected MidiPreferences()
	{
		prefs = Preferences.userNodeForPackage(getClass());
	}

	public static synchronized MidiPreferences getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences();
		}
		return instance;
	}

	public final void addPreferencesChangeListener(PreferenceChangeListener listener)
	{
		prefs.addPreferenceChangeListener(listener);
	}

	/** writes the changed settings to the store */
	public final void preferencesChanged()
	{
		try
		{
			prefs.flush();
		}
		catch (BackingStoreException e)
		{
			Logger.getLogger(getClass().getName()).log(Level.WARNING, "", e);
		}
	}

	/** @return the input device of the stored name, null if none is chosen or it is not attached */
	public final MidiDevice getMidiInputDevice()
	{
		String name = prefs.get("midi.input_device", "");
		if (name.length() == 0)
		{
			return null;
		}
		MidiDevice.Info[] infos = MidiSystem.getMidiDeviceInfo();
		for (int i = 0; i < infos.length; i++)
		{
			if (infos[i].getName().equals(name))
			{
				try
				{
					MidiDevice device = MidiSystem.getMidiDevice(infos[i]);
					if (device.getMaxTransmitters() != 0)
					{
						return device;
					}
				}
				catch (MidiUnavailableException ignored)
				{
				}
			}
		}
		return null;
	}

	public final void setMidiInputDevice(MidiDevice device)
	{
		prefs.put("midi.input_device", device == null ? "" : device.getDeviceInfo().getName());
	}

	/** @return the class name of the controller, "" for none */
	public final String getMidiConfiguration()
	{
		return prefs.get("midi.controller", "");
	}

	public final void setMidiController(Class controllerClass)
	{
		prefs.put("midi.controller", controllerClass == null ? "" : controllerClass.getName());
	}

	public final int midi_getMidiDeviceIndex()
	{
		return prefs.getInt("midi.device_index", 0);
	}

	public final void midi_setMidiDeviceIndex(int index)
	{
		prefs.putInt("midi.device_index", index);
	}

	public final int midi_getManualMidiDeviceIndex()
	{
		return prefs.getInt("midi.manual_device_index", 0);
	}

	public final void midi_setManualMidiDeviceIndex(int index)
	{
		prefs.putInt("midi.manual_device_index", index);
	}

	public final int midi_getManualMidiMapIndex()
	{
		return prefs.getInt("midi.manual_map_index", 0);
	}

	public final void midi_setManualMidiMapIndex(int index)
	{
		prefs.putInt("midi.manual_map_index", index);
	}
}
