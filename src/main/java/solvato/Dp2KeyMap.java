/*
 * Builds the default MIDI table of a two-deck controller: one set of buttons, knobs and a pitch
 * fader is mapped once per deck to the player, sampler and mixer actions.
 */
package solvato;

import java.util.HashMap;

/**
 * Key map of the American Audio DP2. Its twin controllers (Radius 1000, Denon DN-HC4500) share its MIDI
 * table: the note and controller numbers are those of the Radius 1000 map (Radius1000Controller2), one
 * MIDI channel a deck (channel 0 deck 1, channel 1 deck 2; the value is the deck).
 */
public class Dp2KeyMap extends KeyMap {

    public Dp2KeyMap(String deviceName) {
        super(deviceName);
    }

    @Override
    protected void createDefaultMap() {
        // Assigned before any entry is added, so each call builds the table from empty.
        strokeMap = new HashMap<MidiStroke, Object>();
        for (int deck = 1; deck <= 2; deck++) {
            // Deck 1 uses channel 0 and deck 2 uses channel 1. Both decks send the same note and
            // controller numbers, so only the channel tells them apart.
            int channel = deck - 1;
            put(new MidiStroke(deck, channel, noteOnStatus, 42), ActionId.ACTION_SP_PLAY);
            put(new MidiStroke(deck, channel, noteOnStatus, 36), ActionId.ACTION_SP_DIRECT_PLAY);
            put(new MidiStroke(deck, channel, noteOnStatus, 48), ActionId.ACTION_SP_CUE);
            put(new MidiStroke(deck, channel, noteOnStatus, 11), ActionId.ACTION_SP_SET_LOOP_IN);
            put(new MidiStroke(deck, channel, noteOnStatus, 5), ActionId.ACTION_SP_SET_LOOP_OUT);
            put(new MidiStroke(deck, channel, noteOnStatus, 23), ActionId.ACTION_SP_SET_LOOP_ACTIVATE);
            put(new MidiStroke(deck, channel, noteOnStatus, 17), ActionId.ACTION_SP_SEARCH_BACKWARD);
            // Both the press and the release of the search buttons (notes 17 and 35) map to the
            // same action, so the action also learns when the button is let go.
            put(new MidiStroke(deck, channel, noteOffStatus, 17), ActionId.ACTION_SP_SEARCH_BACKWARD);
            put(new MidiStroke(deck, channel, noteOnStatus, 35), ActionId.ACTION_SP_SEARCH_FORWARD);
            put(new MidiStroke(deck, channel, noteOffStatus, 35), ActionId.ACTION_SP_SEARCH_FORWARD);
            // The jog wheel here and the cutoff knob below (controllers 53 and 60) send control
            // changes, not notes.
            put(new MidiStroke(deck, channel, CONTROL_CHANGE_STATUS, 53), ActionId.ACTION_SP_JOGWHEEL);
            put(new MidiStroke(deck, channel, noteOnStatus, 30), ActionId.ACTION_MIXER_NEXT);
            put(new MidiStroke(deck, channel, noteOnStatus, 18), ActionId.ACTION_SP_SYNC_BPM);
            put(new MidiStroke(deck, channel, noteOnStatus, 6), ActionId.ACTION_SP_SWITCH_PITCH_TIME);
            put(new MidiStroke(deck, channel, noteOnStatus, 7), ActionId.ACTION_SP_PITCH_BEND_DOWN);
            put(new MidiStroke(deck, channel, noteOnStatus, 13), ActionId.ACTION_SP_PITCH_BEND_UP);
            put(new MidiStroke(deck, channel, noteOnStatus, 22), ActionId.ACTION_SAMPLEPLAYER_SLOT_1);
            put(new MidiStroke(deck, channel, noteOnStatus, 16), ActionId.ACTION_SAMPLEPLAYER_SLOT_2);
            put(new MidiStroke(deck, channel, noteOnStatus, 10), ActionId.ACTION_SAMPLEPLAYER_SLOT_3);
            put(new MidiStroke(deck, channel, CONTROL_CHANGE_STATUS, 60), ActionId.ACTION_MIXER_EFFECTS_CUTOFF);
            put(new MidiStroke(deck, channel, noteOnStatus, 43), ActionId.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
            // Pitch bend carries no note number, so this stroke is built from channel and status
            // alone, and the deck goes into its value field.
            MidiStroke pitchFader = new MidiStroke(channel, pitchBendStatus);
            pitchFader.value = deck;
            put(pitchFader, ActionId.ACTION_SP_PITCH_FADER);
        }
    }
}
