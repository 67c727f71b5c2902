/*
 * Builds the table from MIDI strokes to actions out of the current preferences and rebuilds it on
 * any preference change. Which strokes exist and what they trigger depend on the player ID, the
 * pitch button mode, the sample cue mode and the player's effects mode at build time. The
 * constructor registers this object, so preferenceChange reruns createDefaultMap.
 */
package solvato;

import com.solvato.midi.americanAudio.radius1000.MidiPreferences_AmericanAudio_Radius1000;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * Key map for the American Audio Radius 1000 MIDI controller
 *
 */
public final class Radius1000Controller2 extends KeyMap implements PreferenceChangeListener {

	/**
	 * Set in the constructor; createDefaultMap reads the sample cue mode and effects mode through
	 * it, while the player ID and pitch button mode come from getInstance directly.
	 */
	private MidiPreferences_AmericanAudio_Radius1000 radiusPreferences;


	/** Radius 1000 Ctor **/
	public Radius1000Controller2(String comment) {
		super(comment);
		this.radiusPreferences = MidiPreferences_AmericanAudio_Radius1000.getInstance();
		MidiPreferences_AmericanAudio_Radius1000.getInstance().addPreferencesChangeListener(this);
	}


	@Override
	protected final void createDefaultMap() {
		MidiStroke onStroke; // Stroke cache
		MidiStroke offStroke; // Stroke cache
		int value; // Value cache

		// Create map
		if (radiusPreferences == null) {
			// If createDefaultMap runs before the constructor has assigned the field, for instance
			// from the superclass constructor, the field is still null and is filled here.
			this.radiusPreferences = MidiPreferences_AmericanAudio_Radius1000.getInstance();
		}
		MidiPreferences_AmericanAudio_Radius1000 radiusPreferences = this.radiusPreferences;
		// A fresh map rather than a cleared one, so bindings made for an earlier player ID or mode
		// are dropped on each rebuild.
		this.strokeMap = new HashMap<MidiStroke, ActionId>();
		// Built with 1 rather than ID, like the sample cue mode switch below, so these strokes
		// stay the same when the player ID changes.
		put(new MidiStroke(1, 0, noteOnStatus, 47), ExtendedMidiAction.ACTION_SWITCH_PLAYER);
		// PLAYER MODES
		int ID = MidiPreferences_AmericanAudio_Radius1000.getInstance().getPlayerID();
		put(new MidiStroke(ID, 0, noteOnStatus, 42), ActionId.ACTION_SP_PLAY);
		put(new MidiStroke(ID, 0, noteOnStatus, 36), ActionId.ACTION_SP_DIRECT_PLAY);
		put(new MidiStroke(ID, 0, noteOnStatus, 48), ActionId.ACTION_SP_CUE);
		put(new MidiStroke(ID, 0, noteOnStatus, 11), ActionId.ACTION_SP_SET_LOOP_IN);
		put(new MidiStroke(ID, 0, noteOnStatus, 5), ActionId.ACTION_SP_SET_LOOP_OUT);
		put(new MidiStroke(ID, 0, noteOnStatus, 23), ActionId.ACTION_SP_SET_LOOP_ACTIVATE);
		onStroke = new MidiStroke(ID, 0, noteOnStatus, 17);
		offStroke = new MidiStroke(ID, 0, noteOffStatus, 17);
		// Note-on and note-off for note 17 map to the same action, so it fires on both press and
		// release; note 35 is paired the same way.
		put(onStroke, ActionId.ACTION_SP_SEARCH_BACKWARD);
		put(offStroke, ActionId.ACTION_SP_SEARCH_BACKWARD);
		onStroke = new MidiStroke(ID, 0, noteOnStatus, 35);
		offStroke = new MidiStroke(ID, 0, noteOffStatus, 35);
		put(onStroke, ActionId.ACTION_SP_SEARCH_FORWARD);
		put(offStroke, ActionId.ACTION_SP_SEARCH_FORWARD);
		put(new MidiStroke(ID, 0, noteOnStatus, 41), ActionId.ACTION_SP_TRACK_BACKWARD);
		put(new MidiStroke(ID, 0, noteOnStatus, 29), ActionId.ACTION_SP_TRACK_FORWARD);
		put(new MidiStroke(ID, 0, CONTROL_CHANGE_STATUS, 53), ActionId.ACTION_SP_JOGWHEEL);
		put(new MidiStroke(ID, 0, noteOnStatus, 30), ActionId.ACTION_MIXER_NEXT);
		put(new MidiStroke(ID, 0, noteOnStatus, 18), ActionId.ACTION_SP_SYNC_BPM);
		put(new MidiStroke(ID, 0, noteOnStatus, 6), ActionId.ACTION_SP_SWITCH_PITCH_TIME);
		put(new MidiStroke(ID, 0, noteOnStatus, 1), ExtendedMidiAction.ACTION_SWITCH_PITCHBEND_PITCHVALUE);
		// Pitch button mode
		value = MidiPreferences_AmericanAudio_Radius1000.getInstance().getPitchButtonMode();
		// Pitch down: bend, value or search backward depending on mode
		onStroke = new MidiStroke(ID, 0, noteOnStatus, 7);
		// With mode 0, note 7 bends the pitch down, with 1 it lowers the pitch value and with 2 it
		// searches backward; any other mode leaves note 7 unbound, and note 13 follows the same
		// mode upward.
		switch (value) {
		case 0:
			put(onStroke, ActionId.ACTION_SP_PITCH_BEND_DOWN);
			break;
		case 1:
			put(onStroke, ActionId.ACTION_SP_PITCH_VALUE_DOWN);
			break;
		case 2:
			put(onStroke, ActionId.ACTION_SP_SEARCH_BACKWARD);
			break;
		default:
			break;
		}
		// Pitch up: bend, value or search forward depending on mode
		onStroke = new MidiStroke(ID, 0, noteOnStatus, 13);
		switch (value) {
		case 0:
			put(onStroke, ActionId.ACTION_SP_PITCH_BEND_UP);
			break;
		case 1:
			put(onStroke, ActionId.ACTION_SP_PITCH_VALUE_UP);
			break;
		case 2:
			put(onStroke, ActionId.ACTION_SP_SEARCH_FORWARD);
			break;
		default:
			break;
		}
		// Pitch fader
		put(new MidiStroke(0, pitchBendStatus), ActionId.ACTION_SP_PITCH_FADER);
		// SAMPLE PLAYERS
		//						SAMPLE CUE MODE
		put(new MidiStroke(1, 0, noteOnStatus, 40), ExtendedMidiAction.ACTION_SWITCH_SAMPLE_CUE_MODE);
		// Sample slots or cue points, depending on sample cue mode
		MidiStroke s1 = new MidiStroke(ID, 0, noteOnStatus, 22);
		MidiStroke s2 = new MidiStroke(ID, 0, noteOnStatus, 16);
		MidiStroke s3 = new MidiStroke(ID, 0, noteOnStatus, 10);
		// Notes 22, 16 and 10 go to sample slots 1-3 in mode 0 and to cue points 1-3 in mode 1;
		// any other mode binds neither.
		if (this.radiusPreferences.getSampleCueMode() == 0) {
			put(s1, ActionId.ACTION_SAMPLEPLAYER_SLOT_1);
			put(s2, ActionId.ACTION_SAMPLEPLAYER_SLOT_2);
			put(s3, ActionId.ACTION_SAMPLEPLAYER_SLOT_3);
		} else if (this.radiusPreferences.getSampleCueMode() == 1) {
			put(s1, ActionId.ACTION_SP_LOAD_CUEPOINT_1);
			put(s2, ActionId.ACTION_SP_LOAD_CUEPOINT_2);
			put(s3, ActionId.ACTION_SP_LOAD_CUEPOINT_3);
		}
		// EFFECTS MODE SWITCHES
		put(new MidiStroke(ID, 0, noteOnStatus, 45), ExtendedMidiAction.ACTION_SWITCH_EFFECTS_MODE);
		// Three notes share one action, so its handler must tell them apart by note number;
		// EffectsModeAction uses these same numbers.
		put(new MidiStroke(ID, 0, noteOnStatus, 39), ExtendedMidiAction.ACTION_SWITCH_EFFECTS_MODE);
		put(new MidiStroke(ID, 0, noteOnStatus, 3), ExtendedMidiAction.ACTION_SWITCH_EFFECTS_MODE);
		// Effects
		MidiStroke effectsValue = new MidiStroke(ID, 0, CONTROL_CHANGE_STATUS, 60);
		MidiStroke effectsOnOff = new MidiStroke(ID, 0, noteOnStatus, 43);
		// The mode is read per player ID: 0 sends CC 60 and note 43 to cutoff, 1 sends them to
		// flanger and 2 to resonance, and any other value leaves both unbound.
		int FX = this.radiusPreferences.getEffectsMode(ID);
		if (FX == 0) { // Cutoff
			put(effectsValue, ActionId.ACTION_MIXER_EFFECTS_CUTOFF);
			put(effectsOnOff, ActionId.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		} else if (FX == 1) { // Flanger
			put(effectsValue, ActionId.ACTION_MIXER_EFFECTS_FLANGER);
			put(effectsOnOff, ActionId.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		} else if (FX == 2) { // Resonance
			put(effectsValue, ActionId.ACTION_MIXER_EFFECTS_RESONANCE);
			put(effectsOnOff, ActionId.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
		}
		// Strokes 54 and 56 are created but never bound
		new MidiStroke(ID, 0, CONTROL_CHANGE_STATUS, 54);
		new MidiStroke(ID, 0, CONTROL_CHANGE_STATUS, 56);
	}

	@Override
	public final void preferenceChange(PreferenceChangeEvent evt) {
		// Every preference change, whatever its key, rebuilds the whole map; the event is not
		// inspected.
		createDefaultMap();
	}
}
