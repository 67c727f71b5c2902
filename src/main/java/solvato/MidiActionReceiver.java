/*
 * Turns incoming MIDI short messages into application actions. Each stroke is looked up in the key
 * map, falling back to coarser keys, and the match fires from the subclass's action map.
 * Exceptions thrown by the action are logged rather than passed back to the sender.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.swing.Action;
import javax.swing.ActionMap;

public abstract class MidiActionReceiver implements Receiver {

	protected ActionMap actionMap;

	public abstract ActionMap getActionMap();

	protected KeyMap midiMap;
	protected MidiManager deviceRegistry;
	public static String manualLabel = "manual";
	public static String noDeviceLabel = "no_device";
	// device id (a pattern for the system device name) of keys that have none: matches no device
	public static String DEFAULT_DEVICE_ID = "";
	protected Logger logger = Logger.getLogger(this.getClass().getName());

	public void send(MidiMessage msg, long timeStamp) {

		// Only short messages carry the channel, command and data bytes used for lookup; all other
		// message types are dropped.
		if (msg instanceof ShortMessage)
			;
		else
			return;
		ShortMessage sm = (ShortMessage) msg;
		MidiStroke stroke = new MidiStroke(sm);
		stroke.timeStamp = timeStamp;
		ActionDefinition actionKey = null;

		MidiStroke action = midiMap.getMidiStroke(stroke);
		if (action != null)
			actionKey = action.actionName;

		// fall back to a lookup by channel, command and data1
		if (actionKey == null) {
			MidiStroke lookup = new MidiStroke(sm.getChannel(), sm.getCommand(), sm.getData1());

			action = midiMap.getMidiStroke(lookup);
			if (action != null)
				actionKey = action.actionName;
		}

		// fall back to a lookup by channel and command only
		if (actionKey == null) {
			MidiStroke lookup = new MidiStroke(sm.getChannel(), sm.getCommand());

			action = midiMap.getMidiStroke(lookup);
			if (action != null)
				actionKey = action.actionName;
		}

		if (actionKey == null)
			return;

		Action resolvedAction = getActionMap().get(actionKey);

		try {
			if (resolvedAction == null)
				return;
			if (resolvedAction instanceof IndexedAction2) {
				IndexedAction2 ia2 = (IndexedAction2) resolvedAction;
				// The index passed is the value stored on the matched key-map entry, not an
				// incoming data byte; the original stroke goes along so the action can read its
				// data2.
				ia2.actionPerformed(stroke, action.value);
			} else
				resolvedAction.actionPerformed(null);
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		}
	}
}
