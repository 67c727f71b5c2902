/*
 * Plain list entry for a MIDI device, identified by a key whose display name is looked up through
 * MidiManager, with the device assigned through the public field. Names fall back to placeholder
 * text when the device or its info is missing.
 */
package solvato;

import javax.sound.midi.MidiDevice;

public final class MidiDeviceItem implements MidiDeviceEntry {

	public MidiDevice device;

	private String key;
	private String displayName;

	public final String getKey() {
		return key;
	}

	public MidiDeviceItem(String key) {
		super();
		this.key = key;
		this.displayName = MidiManager.getInstance().lookupDeviceId(key);
	}

	/**
	 * When set, overrides the device-info name that getName returns for an attached device.
	 */
	String name = null;

	@Override
	public final String toString() {
		String ret;
		if (device == null) {
			ret = "no midi";
		} else {
			MidiDevice.Info deviceInfo = device.getDeviceInfo();
			if (deviceInfo != null) {
				ret = getName();
			} else {
				ret = "Unknown Device";
			}
		}
		return ret;
	}

	public final MidiDevice getDevice() {
		return device;
	}

	@Override
	public final String getDisplayName() {
		if (displayName != null && device == null) {
			return displayName;
		} else {
			return getName().toLowerCase();
		}
	}

	public final String getName() {
		String ret;
		if (device == null) {
			ret = "no midi";
		} else if (name != null) {
			ret = name;
		} else {
			MidiDevice.Info deviceInfo = device.getDeviceInfo();
			if (deviceInfo != null) {
				ret = deviceInfo.getName();
			} else {
				ret = "Unknown Device";
			}
		}
		return ret;
	}
}
