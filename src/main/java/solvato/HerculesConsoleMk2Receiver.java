package solvato;

import java.util.logging.Level;
import java.util.regex.Pattern;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.swing.ActionMap;

/**
 * MIDI Receiver for Hercules DJ Console MK2
 */
public class HerculesConsoleMk2Receiver extends MidiActionReceiver {
	private Receiver receiver;
	private MidiDevice midiDevice;
	private HerculesConsoleController controller;

	public HerculesConsoleMk2Receiver(MidiManager midiManager) {
		this(midiManager, new HerculesKeyMap("hercules_mk2"));
	}

	private HerculesConsoleMk2Receiver(MidiManager midiManager, KeyMap keyMap) {
		this.deviceRegistry = midiManager;
		this.midiMap = keyMap;
		// the MIDI out of the device has the name of its MIDI in
		MidiDevice inputDevice = midiManager.getInputDevice();
		String name = null;
		if (inputDevice != null && inputDevice.getDeviceInfo() != null) {
			name = inputDevice.getDeviceInfo().getName().toLowerCase();
		}
		if (name == null) {
			name = "hercules_mk2";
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
		getActionMap();
	}

	@Override
	public ActionMap getActionMap() {
		if (actionMap == null) {
			controller = new HerculesConsoleController(receiver, 1);
			actionMap = controller.getActionMap();
		}
		return actionMap;
	}

	public void close() {
		logger.info("Close Hercules DJ Console MK2 Receiver");
		if (receiver != null) {
			receiver.close();
		}
		if (midiDevice != null) {
			midiDevice.close();
		}
	}
}
