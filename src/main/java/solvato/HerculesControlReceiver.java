/*
 * Connects a Hercules key map to the MIDI output device whose name matches the current input
 * device, so that controller actions can send messages back to the hardware. The constructor finds
 * that output, opens it and keeps its receiver. getActionMap builds the action map from that
 * receiver once, and close releases both the receiver and the device.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.swing.ActionMap;

/**
 * MIDI Receiver for Hercules Control DJ
 */
public class HerculesControlReceiver extends MidiActionReceiver {
    private Logger logger = Logger.getLogger(getClass().getName());
    private Receiver receiver;
    private MidiDevice midiDevice;

    public HerculesControlReceiver(MidiManager midiManager) {
        this(midiManager, new HerculesKeyMap("hercules_control_dj_mp3_e2"));
    }

    private HerculesControlReceiver(MidiManager midiManager, KeyMap keyMap) {
        this.deviceRegistry = midiManager;
        this.midiMap = keyMap;
        MidiDevice midiDevice = midiManager.getInputDevice();
        String name = null;
        // The name is lowercased to compare with the lowercased output names below. With no input
        // device or device info, the key map name is used instead.
        if (midiDevice != null && midiDevice.getDeviceInfo() != null) {
            name = midiDevice.getDeviceInfo().getName().toLowerCase();
        }
        if (name == null)
            name = "hercules_control_dj_mp3_e2";
        ArrayList outputs = MidiManager.getOutputDevices();
        for (Iterator it = outputs.iterator(); it.hasNext();) {
            MidiDevice outputDevice = (MidiDevice) it.next();
            MidiDevice.Info info = outputDevice.getDeviceInfo();
            String s = info.getName().toLowerCase();
            // Quoting makes the name literal, so this is a whole-string equality test: input
            // "deck" matches output "deck" but not "deck 2".
            if (!s.matches(Pattern.quote(name)))
                continue;
            try {
                this.midiDevice = MidiSystem.getMidiDevice(info);
                // A device reporting zero receivers cannot accept messages, so the search goes on.
                // Any other count, including unlimited, ends the loop.
                if (this.midiDevice == null || this.midiDevice.getMaxReceivers() == 0)
                    this.midiDevice = null;
                else
                    break;
            }
            catch (MidiUnavailableException _ex)
            {
                logger.log(Level.WARNING, "Couldn't get midi out",
                        _ex);
            }
        }

        // With no usable output, receiver stays null and is passed to the controller in
        // getActionMap as null.
        if (this.midiDevice == null)
            return;
        try {
            this.midiDevice.open();
            this.midiDevice.isOpen();
            receiver = this.midiDevice.getReceiver();
        }
        catch (MidiUnavailableException mue) {
            logger.log(Level.WARNING, "", mue);
        }
    }

    @Override
    public ActionMap getActionMap() {
        if (actionMap == null) {
            actionMap = new HerculesConsoleController(receiver, 1).getActionMap();
        }
        return actionMap;
    }

    public void close() {
        logger.info("Close HerculesDJControlMP3e2-Receiver");
        if (receiver != null)
            receiver.close();
        if (midiDevice != null && midiDevice.isOpen())
            midiDevice.close();
    }
}
