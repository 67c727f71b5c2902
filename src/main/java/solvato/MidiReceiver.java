/*
 * Connects the controller's MIDI input to a matching output port so messages can be sent back to
 * the hardware. The constructor picks the first output device whose lowercased name equals the
 * input device's name and that accepts receivers. It opens that device, takes its receiver, and
 * builds the action map from a MixerController wrapping the receiver. The map is then cached, and
 * close releases the receiver before the device.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.swing.ActionMap;

public class MidiReceiver extends MidiActionReceiver {
    private Receiver receiver;
    private MidiDevice midiDevice;

    public MidiReceiver(MidiManager dr) {
        this(dr, new HerculesKeyMap("hercules_dj_console_rmx"));
    }

    private MidiReceiver(MidiManager dr, KeyMap map) {
        logger = Logger.getLogger(this.getClass().getName());
        this.deviceRegistry = dr;
        this.midiMap = map;
        MidiDevice inputDevice = dr.getInputDevice();
        // A missing input device or device info falls back to the same name the key map is loaded
        // with.
        String name = (inputDevice == null || inputDevice.getDeviceInfo() == null) ? null : inputDevice.getDeviceInfo().getName().toLowerCase();
        if (name == null) {
            name = "hercules_dj_console_rmx";
        }
        // find an output device whose name matches the input device
        for (MidiDevice midiOut : MidiManager.getOutputDevices()) {
            MidiDevice.Info midiInfo = midiOut.getDeviceInfo();
            String deviceName = midiInfo.getName().toLowerCase();
            // Pattern.quote turns the name into a whole-string literal match, so a name such as "a
            // (b)" matches only itself and never a longer name.
            if (deviceName.matches(Pattern.quote(name))) {
                try {
                    midiDevice = MidiSystem.getMidiDevice(midiInfo);
                    // A limit of 0 receivers means the port cannot take messages, so the search
                    // continues; -1 (unlimited) is accepted.
                    if (midiDevice == null || midiDevice.getMaxReceivers() == 0) {
                        midiDevice = null;
                        continue;
                    }
                    break;
                } catch (MidiUnavailableException ex) {
                    logger.log(Level.WARNING, "", ex);
                }
            }
        }
        // With no usable port the receiver stays null, and the action map is built only on first
        // request.
        if (midiDevice == null) {
            return;
        }
        try {
            midiDevice.open();
            receiver = midiDevice.getReceiver();
        } catch (MidiUnavailableException ex) {
            logger.log(Level.WARNING, "", ex);
        }
        getActionMap();
    }

    @Override
    public ActionMap getActionMap() {
        if (actionMap == null) {
            actionMap = new MixerController(receiver, 1).getActionMap();
        }
        return actionMap;
    }

    public void close() {
        logger.info("Close MidiReceiver for Hercules DJ Console Rmx");
        if (receiver != null) {
            receiver.close();
        }
        if (midiDevice != null) {
            midiDevice.close();
        }
    }
}
