package com.solvato.midi.denonhc4500;

import java.util.logging.Level;
import java.util.regex.Pattern;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.swing.ActionMap;

import solvato.KeyMap;
import solvato.MidiActionReceiver;
import solvato.MidiManager;

/**
 * MIDI Receiver for the Denon DN-HC4500
 */
public class MidiReceiver_DenonHC4500 extends MidiActionReceiver {
	private Receiver receiver;
	private MidiDevice midiDevice;
	private ActionMap_DenonHC4500 controller;

	public MidiReceiver_DenonHC4500(MidiManager midiManager) {
		this(midiManager, new KeyMap_DenonHC4500("denon_hc4500"));
	}

	private MidiReceiver_DenonHC4500(MidiManager midiManager, KeyMap keyMap) {
		this.deviceRegistry = midiManager;
		this.midiMap = keyMap;
		// the MIDI out of the device has the name of its MIDI in
		MidiDevice inputDevice = midiManager.getInputDevice();
		String name = null;
		if (inputDevice != null && inputDevice.getDeviceInfo() != null) {
			name = inputDevice.getDeviceInfo().getName().toLowerCase();
		}
		if (name == null) {
			name = "denon_hc4500";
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
			controller = new ActionMap_DenonHC4500(receiver, 1);
			actionMap = controller.getActionMap();
		}
		return actionMap;
	}

	public void close() {
		logger.info("Close Denon DN-HC4500 Receiver");
		if (controller != null) {
			controller.showGoodbyDisplay();
		}
		if (receiver != null) {
			receiver.close();
		}
		if (midiDevice != null) {
			midiDevice.close();
		}
	}
}
