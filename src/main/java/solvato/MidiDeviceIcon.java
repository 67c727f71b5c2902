/*
 * Icon that stands for a MIDI device in the interface. It is built either from a key resolved
 * through MidiManager or from a live device. It swaps between a normal and a hover image on
 * demand. Names and descriptions come from the device info, with placeholder text when the device
 * or its info is absent.
 */
package solvato;

import java.net.URL;

import javax.sound.midi.MidiDevice;
import javax.swing.ImageIcon;

@SuppressWarnings("serial")
public final class MidiDeviceIcon extends ImageIcon implements MidiDeviceEntry {

	private MidiDevice device;
	private String deviceName;

	public final String getKey() {
		return key;
	}

	private String key;

	public MidiDeviceIcon(String key) {
		super();
		this.key = key;
		// An icon built from a key has no device until setDevice is called, so until then
		// getDisplayName returns this looked-up name.
		this.deviceName = MidiManager.getInstance().lookupDeviceId(key);
	}

	public MidiDeviceIcon(MidiDevice device) {
		super();
		this.device = device;
		if (device != null) {
			MidiDevice.Info info = device.getDeviceInfo();
			if (info != null) {
				// Stored lower-cased; once a device is present, getDisplayName ignores this and
				// lower-cases the live name instead.
				deviceName = device.getDeviceInfo().getName().toLowerCase();
			}
		}
	}

	private URL imageUrl;

	public final void loadImage() {
		// Does nothing until setImageUrl has been called, leaving the current image in place.
		if (imageUrl != null) {
			setImage(new ImageIcon(imageUrl).getImage());
		}
	}

	private URL hoverImageUrl;

	public final void loadHoverImage() {
		if (hoverImageUrl != null) {
			setImage(new ImageIcon(hoverImageUrl).getImage());
		}
	}

	public final void setImageUrl(URL imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final void setHoverImageUrl(URL hoverOverImageUrl) {
		this.hoverImageUrl = hoverOverImageUrl;
	}

	@Override
	public final String toString() {
		String ret;
		if (device == null) {
			ret = "no midi";
		} else {
			MidiDevice.Info deviceInfo = device.getDeviceInfo();
			if (deviceInfo != null) {

				ret = (device == null ? null : device.getDeviceInfo() != null ? device.getDeviceInfo().getVendor() : "?") + " "
						+ getMidiName() + " - " + getDescription() + "("
						+ (device == null ? null : device.getDeviceInfo() != null ? device.getDeviceInfo().getVersion() : "?") + ")";
			} else {
				ret = "Unknown Device";
			}
		}
		return ret;
	}

	public final MidiDevice getDevice() {
		return device;
	}

	public final void setDevice(MidiDevice device) {
		this.device = device;
	}

	@Override
	public final String getDescription() {
		String ret;
		if (device == null) {
			ret = null;
		} else {
			MidiDevice.Info deviceInfo = device.getDeviceInfo();
			if (deviceInfo != null) {
				ret = deviceInfo.getDescription();
			} else {
				ret = "?";
			}
		}
		return ret;
	}

	@Override
	public final String getDisplayName() {
		// The stored name is used only while no device is attached; with a device the live name
		// wins, and if both are missing the result is "no midi".
		if (deviceName != null && device == null) {
			return deviceName;
		} else {
			return getMidiName().toLowerCase();
		}
	}
	
	public final String getDeviceName() {
		return deviceName;
	}

	private String getMidiName() {
		String ret;
		if (device == null) {
			ret = "no midi";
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
