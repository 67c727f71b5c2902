/*
 * Common view of a selectable MIDI device: its display name, lookup key and underlying device.
 */
package solvato;

import javax.sound.midi.MidiDevice;

public interface MidiDeviceEntry {

	String getDisplayName();

	String getKey();

	MidiDevice getDevice();

}
