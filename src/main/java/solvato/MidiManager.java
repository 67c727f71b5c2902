/*
 * Singleton that opens the MIDI input port chosen in preferences and hooks it up to a
 * controller-specific receiver and info panel, picked by the receiver class name stored in
 * preferences. As a preference listener, a change of "midi.input_device" reopens the port and a
 * change of "midi.controller" rebuilds receiver and panel. refreshInput opens the port before
 * loading the controller, because setReceiver attaches the receiver to a transmitter of whatever
 * inputDevice is current at that moment. close shuts receiver, transmitter and port in that order.
 * Static helpers list input and output devices, and lookupDeviceId maps names to IDs from a
 * bundled properties resource.
 */
package solvato;

import com.solvato.midi.denonhc4500.MidiInfoPanel_DenonHC4500;
import com.solvato.midi.denonhc4500.MidiReceiver_DenonHC4500;
import com.solvato.preferences.midi.MidiPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Transmitter;

public final class MidiManager implements PreferenceChangeListener {
	/**
	 * Created lazily by getInstance; the constructor is private.
	 */
	private static MidiManager instance = null;

	/**
	 * Current input port; openInput closes the previous one before replacing it.
	 */
	MidiDevice inputDevice;

	/**
	 * Static, yet assigned only by the private constructor, and the static helpers log through it.
	 */
	private static Logger logger;

	private MidiPreferences preferences;
	private MidiActionReceiver receiver;

	private ConsoleModePanel controller;

	/**
	 * Set to true at the end of close and back to false when loadController replaces an existing
	 * receiver.
	 */
	public static boolean closed = false;

	private long counter = 0L;
	private Properties properties = null;

	/**
	 * Pre-increments, so the first id returned is 1, then 2, 3 and so on.
	 */
	public final long nextId() {
		counter += 1L;
		return counter;
	}

	/**
	 * Synchronized so that concurrent first calls share one instance.
	 */
	public static synchronized MidiManager getInstance() {
		if (instance == null)
			instance = new MidiManager();

		return instance;
	}

	/**
	 * Returns a freshly fetched device for the first entry whose name equals deviceName exactly
	 * and whose transmitter count is nonzero (-1 means unlimited in javax.sound.midi); unavailable
	 * devices are skipped, and null is returned when nothing matches.
	 */
	public static MidiDevice findDevice(String deviceName,
			boolean wantTransmitter) {
		MidiDevice.Info[] infos = MidiSystem.getMidiDeviceInfo();

		for (int i = 0; i < infos.length; i++) {
			logger.info("MidiDevice " + i + ": " + infos[i]);
			if (!infos[i].getName().equals(deviceName)) {
				continue;
			}
			try {
				MidiDevice device;
				boolean hasTransmitter = (device = MidiSystem
						.getMidiDevice(infos[i]))
						.getMaxTransmitters() != 0;
				device.getMaxReceivers();
				if (!hasTransmitter)
					continue;
				return MidiSystem.getMidiDevice(infos[i]);

			} catch (MidiUnavailableException ignored) {
			}
		}
		return null;
	}

	private MidiManager() {
		logger = Logger.getLogger(getClass().getName());
		preferences = MidiPreferences.getInstance();
		preferences.addPreferencesChangeListener(this);
	}

	public final void preferenceChange(PreferenceChangeEvent preferenceEvent) {
		String key;
		logger.info(preferenceEvent.getKey() + "="
				+ preferenceEvent.getNewValue());
		// Keys other than these two are only logged.
		if ((key = preferenceEvent.getKey()).equals("midi.input_device"))
			openConfiguredInput();
		else if (key.equals("midi.controller")) {
			loadController();
		}
	}

	public final void close() {
		if (receiver != null) {
			logger.info("Close Midi Receiver...");
			try {
				receiver.close();
			} catch (Exception e) {
				logger.log(Level.WARNING, "", e);
			}
		}

		// The port is closed only if it is still open; a port that is null or already closed just
		// sets the flag.
		if (inputDevice != null && inputDevice.isOpen()) {
			try {
				Transmitter transmitter;

				if ((transmitter = inputDevice.getTransmitter()) != null) {
					logger.info("Close MIDI Transmitter...");
					transmitter.close();
				}
			} catch (MidiUnavailableException e) {
				logger.log(Level.WARNING, "", e);
			}

			// One-element array handed to the worker thread; its value after the join is logged as
			// the outcome of the close.
			boolean[] closedFlag = { false };
			try {
				logger.info("Close IN Port...");

				// closing may hang, so it is done in a thread with a timeout
				Thread workerThread = new InputCloseThread(this,
						closedFlag);

				workerThread.start();
				// Waits at most 3000 ms; close carries on and sets closed even if the worker has
				// not finished.
				workerThread.join(3000L);

				logger.info("MIDI inPort closed = " + closedFlag[0]);
			} catch (Exception e) {
				logger.log(Level.WARNING, "", e);
			}
		}
		closed = true;
	}

	public final MidiDevice getInputDevice() {
		return inputDevice;
	}

	/**
	 * Collects every device with a nonzero transmitter count except the RealTimeSequencer class; a
	 * device that throws is logged and skipped, so the list may be empty.
	 */
	public static ArrayList getInputDevices() {
		ArrayList devices = new ArrayList();
		MidiDevice.Info[] infos;
		int count = (infos = MidiSystem.getMidiDeviceInfo()).length;
		for (int k = 0; k < count; k++) {
			MidiDevice.Info info = infos[k];
			try {
				MidiDevice device;
				String className = (device = MidiSystem
						.getMidiDevice(info)).getClass().getName();
				boolean hasTransmitter = device.getMaxTransmitters() != 0;

				if ((hasTransmitter)
						&& (!className
								.equals("com.sun.media.sound.RealTimeSequencer"))) {
					devices.add(device);
				}
			} catch (MidiUnavailableException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
		return devices;
	}

	/**
	 * Any device with a nonzero receiver count is included, with no class filter.
	 */
	public static ArrayList<MidiDevice> getOutputDevices() {
		ArrayList devices = new ArrayList();
		MidiDevice.Info[] infos;
		int count = (infos = MidiSystem.getMidiDeviceInfo()).length;
		for (int k = 0; k < count; k++) {
			MidiDevice.Info info = infos[k];
			try {
				MidiDevice device;
				boolean hasReceiver = (device = MidiSystem
						.getMidiDevice(info)).getMaxReceivers() != 0;

				if (hasReceiver)
					devices.add(device);
			} catch (MidiUnavailableException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
		return devices;
	}

	public final void refreshInput() {
		boolean opened;
		// The controller is loaded only when the port opened, so a failed open keeps the old
		// receiver and panel.
		if (opened = openConfiguredInput())
			loadController();
	}

	private boolean openConfiguredInput() {
		MidiDevice device = preferences.getMidiInputDevice();
		return openInput(device);
	}

	/**
	 * Returns true when the device was opened, was already open, or is null; it returns false only
	 * if closing or opening throws, and by then inputDevice already points at the new device.
	 */
	private boolean openInput(MidiDevice device) {
		boolean success = false;
		try {
			if (inputDevice != null) {
				try {
					inputDevice.close();
				} catch (Exception e) {
					logger.log(Level.WARNING, "", e);
				}
				// Logged after the close attempt even when that attempt failed.
				logger.info("Midi-Inport (" + inputDevice.getDeviceInfo().getName() + " closed");
			}
			inputDevice = device;
			if ((inputDevice != null) && (!inputDevice.isOpen())) {
				inputDevice.open();
				logger.info("Midi-Inport (" + inputDevice.getDeviceInfo().getName() + " opened");
				success = true;
			} else {
				success = true;
			}
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		}
		return success;
	}

	// read the active controller and set the appropriate values
	private void loadController() {
		String configuration = preferences.getMidiConfiguration();
		logger.info("Use MidiController " + configuration);
		// The old receiver is closed before any replacement, so a stale one never stays hooked to
		// the port.
		if (receiver != null) {
			receiver.close();
			closed = false;
		}
		// configuration must be non-null because equals is called on it; an empty string clears
		// receiver and panel, and a value matching no branch changes neither.
		if (configuration.equals("")) {
			setReceiver((MidiActionReceiver) null);
			setController(null);
		} else if (configuration.equals(NumarkTotalControlController.class.getName())) {
			setReceiver(new NumarkTotalControlController(this));
			setController(new TransparentPanel());
		} else if (configuration.equals(HerculesConsoleReceiver.class.getName())) {
			setReceiver(new HerculesConsoleReceiver(this));
			setController(new EqFxConsolePanel());
		} else if (configuration.equals(HerculesConsoleMk2Receiver.class.getName())) {
			setReceiver(new HerculesConsoleMk2Receiver(this));
			setController(new EqFxConsolePanel());
		} else if (configuration.equals(HerculesControlDjMp3Controller.class.getName())) {
			setReceiver(new HerculesControlDjMp3Controller(this));
			setController(new EqFxConsolePanel());
		} else if (configuration.equals(MidiReceiver.class.getName())) {
			setReceiver(new MidiReceiver(this));
			setController(new TransparentPanel());
		} else if (configuration.equals(BCD2000Receiver.class.getName())) {
			setReceiver(new BCD2000Receiver(this));
			setController(new ConsoleModePanel2());
		} else if (configuration.equals(BCD3000Receiver.class.getName())) {
			setReceiver(new BCD3000Receiver(this));
			setController(new ConsoleModePanel2());
		} else if (configuration.equals(EksXp10Controller.class.getName())) {
			setReceiver(new EksXp10Controller(this));
			setController(new PlayerFocusPanel());
		} else if (configuration.equals(MaudioXponentController.class.getName())) {
			setReceiver(new MaudioXponentController(this));
			setController(new TransparentPanel());
		} else if (configuration.equals(NumarkTotalControlController.class.getName())) {
			setReceiver(new NumarkTotalControlController(this));
			setController(new TransparentPanel());
		} else if (configuration.equals(MidiReceiver_DenonHC4500.class.getName())) {
			setReceiver(new MidiReceiver_DenonHC4500(this));
			setController(new MidiInfoPanel_DenonHC4500());
		} else if (configuration.equals(AaDp2Controller.class.getName())) {
			setReceiver(new AaDp2Controller(this));
			setController(new TransparentPanel());
		} else if (configuration.equals(Radius1000Controller3.class.getName())) {
			setReceiver(new Radius1000Controller3(this));
			setController(new EffectsAndPitchSliderPanel());
		} else if (configuration.equals(RelooReceiver.class.getName())) {
			setReceiver(new RelooReceiver(this));
			setController(new ReloopJogMode());
		} else if (configuration.equals(HerculesControlReceiver.class.getName())) {
			setReceiver(new HerculesControlReceiver(this));
			setController(new EqFxConsolePanel());
		} else if (configuration.equals(BCD3000Receiver.class.getName())) {
			setReceiver(new BCD3000Receiver(this));
			setController(new ConsoleModePanel2());
		}
	}

	public final ConsoleModePanel getController() {
		return controller;
	}

	// Send event from the active midi controller to the specific panels
	private void setController(ConsoleModePanel panel) {
		controller = panel;
		// A null panel makes the MIDI info container show its no-controller label instead.
		if (controller != null) {
			PlayerManager.getInstance().getControlPanel().getMidiInfoContainer().setController(controller);
		} else {
			PlayerManager.getInstance().getControlPanel().getMidiInfoContainer().showNoControllerLabel();
		}
	}

	private void setReceiver(MidiActionReceiver midiReceiver) {
		receiver = midiReceiver;
		// Without an input port the receiver is stored but not attached; only a later
		// loadController, as in refreshInput, attaches it.
		if (inputDevice != null)
			try {
				// The transmitter list is copied first so the loop does not walk the device's own
				// list while closing its entries.
				for (Transmitter oldTransmitter : new ArrayList<Transmitter>(inputDevice.getTransmitters())) {
					oldTransmitter.close();
				}
				Transmitter midiTransmitter;
				// getTransmitter yields a fresh transmitter; any receiver already on it is closed
				// before the new one, possibly null, is set.
				if ((midiTransmitter = inputDevice.getTransmitter()) != null) {
					Receiver oldReceiver;
					if ((oldReceiver = midiTransmitter.getReceiver()) != null) {
						oldReceiver.close();
					}
					midiTransmitter.setReceiver(midiReceiver);
				} else {
					logger.warning("No Transmitter available (NULL)");
				}
			} catch (MidiUnavailableException e) {
				logger.log(Level.WARNING, "", e);
			}
		else
			logger.info("Midi-InPort is null!");
	}

	public final String lookupDeviceId(String name) {
		String result = getDeviceIdProperties().getProperty(name);

		// Names absent from the resource fall back to MidiActionReceiver.DEFAULT_DEVICE_ID.
		return result != null ? result : MidiActionReceiver.DEFAULT_DEVICE_ID;
	}

	private Properties getDeviceIdProperties() {
		// Loaded once and cached; an IOException is logged and leaves an empty table, so every
		// lookup then returns the default ID.
		if (properties == null) {
			properties = new Properties();
			try {
				properties.load(getClass().getResourceAsStream(
						"/res/midi/midideviceids.ini"));
			} catch (IOException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
		return properties;
	}
}
