/*
 * Wraps a javax.sound.midi ShortMessage together with a string key built from its channel, command
 * and data bytes, which equals and hashCode use so that strokes can be compared and looked up by
 * content. Each constructor or setMessage call builds the message first and then the key. Invalid
 * MIDI data is logged as a warning rather than thrown.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.ShortMessage;

public final class MidiStroke {

	public static final int NOTE_ON = 144;
	public ShortMessage message;
	public String key;
	private Logger logger = Logger.getLogger(this.getClass().getName());
	public int value = -1;
	ActionDefinition actionName = null;
	public long timeStamp;

	/**
	 * Parameters come channel first, but ShortMessage.setMessage takes the command first, so the
	 * order is swapped here; the key then includes data2.
	 */
	public final void setMessage(int midiChannel, int midiCommand, int data1, int data2) {
		message = new ShortMessage();
		try {
			message.setMessage(midiCommand, midiChannel, data1, data2);
		} catch (InvalidMidiDataException e) {
			logger.log(Level.WARNING, "", e);
		}
		buildKeyWithData();
	}

	public MidiStroke() {
	}

	public MidiStroke(ShortMessage msg) {
		message = msg;
		buildKey();
	}

	/**
	 * Sets data2 to 0 and uses buildKey, so the key ignores data2 and matches any stroke with the
	 * same channel, command and data1.
	 */
	public MidiStroke(int value, int midiChannel, int midiCommand, int data1) {
		this.value = value;
		message = new ShortMessage();
		try {
			message.setMessage(midiCommand, midiChannel, data1, 0);
		} catch (InvalidMidiDataException e) {
			logger.log(Level.WARNING, "", e);
		}
		buildKey();
	}

	public MidiStroke(int midiChannel, int midiCommand, int data1) {
		this(-1, midiChannel, midiCommand, data1);
	}

	/**
	 * The key holds only channel and command, for example "0144" for channel 0 and NOTE_ON.
	 */
	public MidiStroke(int midiChannel, int midiCommand) {
		message = new ShortMessage();
		try {
			message.setMessage(midiCommand, midiChannel, 0, 0);
		} catch (InvalidMidiDataException e) {
			logger.log(Level.WARNING, "", e);
		}
		StringBuffer sb = new StringBuffer();
		sb.append(message.getChannel());
		sb.append(message.getCommand());
		key = sb.toString();
	}

	public final boolean setData1(int data1) {
		boolean ok = false;
		try {
			message.setMessage(message.getCommand(), message.getChannel(), data1, message.getData2());
			ok = true;
		} catch (InvalidMidiDataException e) {
			logger.log(Level.WARNING, "", e);
		}
		return ok;
	}

	public final boolean setData2(int data2) {
		boolean ok = false;
		try {
			message.setMessage(message.getCommand(), message.getChannel(), message.getData1(), data2);
			ok = true;
		} catch (InvalidMidiDataException e) {
			logger.log(Level.WARNING, "", e);
		}
		return ok;
	}

	public MidiStroke(int value, int midiChannel, int midiCommand, int data1, int data2) {
		this.value = value;
		message = new ShortMessage();
		try {
			message.setMessage(midiCommand, midiChannel, data1, data2);
		} catch (InvalidMidiDataException e) {
			logger.log(Level.WARNING, "", e);
		}
		buildKeyWithData();
	}

	/**
	 * Channel 0, command 144, data1 60 and data2 100 give "014460:100"; the colon keeps data2
	 * apart from data1.
	 */
	private void buildKeyWithData() {
		StringBuffer sb = new StringBuffer();
		sb.append(message.getChannel());
		sb.append(message.getCommand());
		sb.append(message.getData1());
		sb.append(':');
		sb.append(message.getData2());
		key = sb.toString();
	}

	/**
	 * Same digits without data2, so the example above gives "014460".
	 */
	private void buildKey() {
		StringBuffer sb = new StringBuffer();
		sb.append(message.getChannel());
		sb.append(message.getCommand());
		sb.append(message.getData1());
		key = sb.toString();
	}

	/**
	 * Two strokes are equal when their keys match, whatever their value, timeStamp or actionName.
	 */
	@Override
	public final boolean equals(Object other) {
		boolean result = false;
		if (other instanceof MidiStroke) {
			MidiStroke that = (MidiStroke) other;
			result = (that.key.equals(this.key));
		}
		return result;
	}

	@Override
	public final String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("Channel: " + message.getChannel());
		buffer.append(" | ");
		buffer.append("Command: " + message.getCommand());
		buffer.append(" | ");
		buffer.append("Data1: " + message.getData1());
		buffer.append(" | ");
		buffer.append("Data2: " + message.getData2());
		return buffer.toString();
	}

	/**
	 * The default constructor leaves key null, so this falls back to the identity hash.
	 */
	@Override
	public final int hashCode() {
		int value;
		try {
			value = key.hashCode();
		} catch (NullPointerException e) {
			value = super.hashCode();
		}
		return value;
	}

	/**
	 * Returns -1 when no message was set, as after the default constructor; the same holds for
	 * getData1 and getCommand.
	 */
	public final int getData2() {
		if (message!=null)
			return message.getData2();
		else
			return -1;
	}

	public final int getData1() {
		if (message!=null)
			return message.getData1();
		else
			return -1;
	}

	public final int getCommand() {
		if (message!=null)
			return message.getCommand();
		else
			return -1;
	}

}
