/*
 * Abstract MIDI key map tied to a caller-named .umm file under res/keymaps/. The constructor loads
 * that file if it exists; otherwise it has the subclass build defaults and then saves them. put
 * stores each stroke as both key and value, so getMidiStroke returns the stored stroke with its
 * attached action.
 */
package solvato;

import java.io.File;
import java.util.HashMap;

public abstract class KeyMap {

	private File keymapFile;	
	private String keymapDirectory = "res/keymaps/";
	protected HashMap strokeMap; 
	/**
	 * MIDI channel-one status bytes: 224 pitch bend, 176 control change, 144 note on, 128 note
	 * off; the final constants repeat these values under other names.
	 */
	public static int pitchBendStatus = 224;
	public static int controlChangeStatus = 176;
	public static int noteOnStatus = 144;
	public static int noteOffStatus  = 128;
	public static final int CONTROL_CHANGE_STATUS = 176;
	public static final int CONTROL_CHANGE = 176;
	public static final int controllerType = 176;
	public static final int BUTTON_STATUS = 176;
	public static final int GROUP_ONE = 176;
	public static final int NOTE_ON = 144;
	public static final int noteType = 144;
	public static final int GROUP_TWO = 144;
	public static final int PITCH_BEND = 224;
	
	public KeyMap(String fileName) {
		this.keymapFile = new File(this.keymapDirectory + fileName + ".umm");
		if(this.keymapFile.exists()) {
			this.load();
		} else {
			// This runs inside the superclass constructor, before subclass field initializers, so
			// overrides must not rely on subclass fields.
			this.createDefaultMap();
			this.save();
		}
	}

	protected abstract void createDefaultMap();

	public MidiStroke getMidiStroke(MidiStroke key) {
		return (MidiStroke)this.strokeMap.get(key);
	}

	public void put(MidiStroke key, ActionDefinition value) {
		// attach the action to the stroke
		key.actionName = value;
		if(this.strokeMap != null) {
			this.strokeMap.put(key, key);
		}
	}

	public String getActionMapKey(MidiStroke key) {
		return (String)this.strokeMap.get(key.key);
	}

	public void load() {
	}
	public void save() {
	}
}
