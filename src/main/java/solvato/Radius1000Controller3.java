/*
 * Opens a MIDI output for the console and exposes the actions of a Radius1000Controller built on
 * its receiver. The constructor takes the registry's input device name in lower case, or
 * "aa_radius1000" when there is none, and scans the output devices for one whose lower-cased name
 * equals it. Pattern.quote makes the match exact text rather than a regex. If no device is found,
 * construction stops early with receiver and actionMap unset. Otherwise the device is opened and
 * the action map is built at once, and close later undoes this in reverse.
 */
package solvato;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.swing.ActionMap;

public class Radius1000Controller3 extends MidiActionReceiver {
    private Receiver receiver;
    private MidiDevice midiDevice;
    private Radius1000Controller mixerPanel;

    public Radius1000Controller3(MidiManager midiRegistry) {
        // The public constructor always supplies a fresh Radius1000Controller2 key map named
        // "aa_radius1000".
        this(midiRegistry, new Radius1000Controller2("aa_radius1000"));
    }

    private Radius1000Controller3(MidiManager midiRegistry, KeyMap midiCmdMap) {
        logger = Logger.getLogger(getClass().getName());
        deviceRegistry = midiRegistry;
        this.midiMap = midiCmdMap;
        MidiDevice midiDevice1 = midiRegistry.getInputDevice();
        String midiDevInName;
        if (midiDevice1 != null && midiDevice1.getDeviceInfo() != null) {
            midiDevInName = midiDevice1.getDeviceInfo().getName().toLowerCase();
        } else {
            midiDevInName = null;
        }
        if (midiDevInName == null) {
            midiDevInName = "aa_radius1000";
        }
        // Use the first output device whose name matches the input device name and that accepts receivers
        for (Iterator<MidiDevice> iterator = MidiManager.getOutputDevices().iterator(); iterator.hasNext();) {
            MidiDevice midiDevice2;
            MidiDevice.Info info2;
            String name2;
            String lowcase2;

            if (!(lowcase2 = (name2 = (info2 = (midiDevice2 = iterator.next()).getDeviceInfo()).getName())
                    .toLowerCase()).matches(Pattern.quote(midiDevInName))) {
            	continue;
            }
            try {
                midiDevice = MidiSystem.getMidiDevice(info2);
                // getMaxReceivers returns 0 for a device that takes no receivers, so such a device
                // is skipped and the scan moves on.
                if (midiDevice == null || midiDevice.getMaxReceivers() == 0)
                    continue;
            } catch (MidiUnavailableException midiunavailableexception) {
                logger.log(Level.WARNING, "", midiunavailableexception);
                continue;
            }
            break;
        }

        if (midiDevice == null) {
            return;
        }
        // If opening or getting the receiver fails, the warning is logged and the receiver stays
        // null, yet the action map below is still built with it.
        try {
            midiDevice.open();
            receiver = midiDevice.getReceiver();
        } catch (MidiUnavailableException midiunavailableexception1) {
            logger.log(Level.WARNING, "", midiunavailableexception1);
        }
        final Radius1000Controller3 encapsulatedThis = this;
        getActionMap();
    }

    @Override
    public ActionMap getActionMap() {
        // Lazy: the first call builds the controller on the current receiver and caches its map,
        // and later calls return the cached map even if the receiver changes.
        if (actionMap == null) {
            mixerPanel = new Radius1000Controller(receiver, 1);
            actionMap = mixerPanel.getActionMap();
        }
        return actionMap;
    }

    /**
     * Turns off the controller's lights before the receiver closes, then raises the static
     * MidiManager.closed flag and closes the receiver and device, skipping whichever is null.
     */
    public void close() {
        logger.info("Close AmericanAudio Radius1000 Receiver");
        if (mixerPanel != null) {
            mixerPanel.shutdownLights();
        }
        MidiManager.closed = true;
        if (receiver != null) {
            receiver.close();
        }
        if (midiDevice != null) {
            midiDevice.close();
        }
    }

}
