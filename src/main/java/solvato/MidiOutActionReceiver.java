package solvato;

import java.util.logging.Level;
import java.util.regex.Pattern;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;

/**
 * MIDI Receiver that also opens the MIDI out of its device, for the controller's LEDs and displays
 */
public abstract class MidiOutActionReceiver extends MidiActionReceiver {
	protected Receiver receiver;
	private MidiDevice midiDevice;

	protected MidiOutActionReceiver(MidiManager midiManager, KeyMap keyMap, String deviceKey) {
		this.deviceRegistry = midiManager;
		this.midiMap = keyMap;
		// the MIDI out of the device has the name of its MIDI in
		MidiDevice inputDevice = midiManager.getInputDevice();
		String name = null;
		if (inputDevice != null && inputDevice.getDeviceInfo() != null) {
			name = inputDevice.getDeviceInfo().getName().toLowerCase();
		}
		if (name == null) {
			name = deviceKey;
		}
		for (MidiDevice outputDevice : MidiManager.getOutputDevices()) {
			MidiDevice.Info info = outputDevice.getDeviceInfo();
			if (!info.getName().toLowerCase().matches(Pattern.quote(name))) {
				continue;
			}
			try {
				midiDevice = MidiSystem.getMidiDevice(info);
				if (midiDevice != null && midiDevice.getMaxReceivers() != 0) {
					break;
				}
				midiDevice = null;
			} catch (MidiUnavailableException e) {
				logger.log(Level.WARNING, "Couldn't get midi out", e);
			}
		}
		if (midiDevice == null) {
			return;
		}
		try {
			midiDevice.open();
			receiver = midiDevice.getReceiver();
		} catch (MidiUnavailableException e) {
			logger.log(Level.WARNING, "", e);
		}
		// runs before the subclass's field initializers: a subclass keeps the fields it sets here without one
		getActionMap();
	}

	public void close() {
		if (receiver != null) {
			receiver.close();
		}
		if (midiDevice != null) {
			midiDevice.close();
		}
	}
}
