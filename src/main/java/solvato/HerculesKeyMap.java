/*
 * Default mapping from console MIDI strokes to ActionId values, built into a fresh strokeMap by
 * createDefaultMap. Every entry uses channel 0. Buttons are NOTE_ON with a note number, the pitch
 * fader is a PITCH_BEND without a note, and the jogwheel is two CONTROL_CHANGE controllers.
 */
package solvato;

import java.util.HashMap;

public final class HerculesKeyMap extends KeyMap {

    private static final MidiStroke STROKE_BUTTON_I = new MidiStroke(0, NOTE_ON, 35);
    private static final MidiStroke STROKE_BUTTON_II = new MidiStroke(0, NOTE_ON, 36);

    public HerculesKeyMap(String deviceName) {
        super(deviceName);
    }

    @Override
    protected final void createDefaultMap() {
        // Replacing strokeMap drops any earlier entries, so calling this again resets the map to
        // exactly these defaults.
        strokeMap = new HashMap<MidiStroke, Object>();
        MidiStroke strokePlay = new MidiStroke(0, NOTE_ON, 22);
        MidiStroke strokeStop = new MidiStroke(0, NOTE_ON, 21);
        put(strokePlay, ActionId.ACTION_SP_PLAY);
        // Note 21 goes to ACTION_SP_CUE, which ConsoleActions binds to CueAction2 (the next-track
        // toggle).
        put(strokeStop, ActionId.ACTION_SP_CUE);
        put(new MidiStroke(0, PITCH_BEND), ActionId.ACTION_SP_PITCH_FADER);
        put(new MidiStroke(0, NOTE_ON, 7), ActionId.ACTION_SP_SWITCH_PITCH_TIME);
        put(new MidiStroke(0, NOTE_ON, 8), ActionId.ACTION_SP_PITCH_SHOW_CONFIG_DIALOG);
        put(new MidiStroke(0, NOTE_ON, 11), ActionId.ACTION_SP_PITCH_VALUE_UP);
        put(new MidiStroke(0, NOTE_ON, 15), ActionId.ACTION_SP_PITCH_VALUE_DOWN);
        put(new MidiStroke(0, NOTE_ON, 12), ActionId.ACTION_SP_SEARCH_BACKWARD);
        put(new MidiStroke(0, NOTE_ON, 13), ActionId.ACTION_SP_SEARCH_FORWARD);
        put(new MidiStroke(0, NOTE_ON, 10), ActionId.ACTION_GUI_SHOW_MENU);
        put(new MidiStroke(0, NOTE_ON, 1), ActionId.ACTION_GUI_CHANGE_PLAYER_FOCUS);

        // Both controller numbers map to the same jogwheel action, which JogwheelAction2 then
        // routes by console mode.
        put(new MidiStroke(0, CONTROL_CHANGE, 96), ActionId.ACTION_SP_JOGWHEEL);
        put(new MidiStroke(0, CONTROL_CHANGE, 97), ActionId.ACTION_SP_JOGWHEEL);
        put(new MidiStroke(0, NOTE_ON, 16), ActionId.ACTION_SP_SET_LOOP_IN);
        put(new MidiStroke(0, NOTE_ON, 17), ActionId.ACTION_SP_SET_LOOP_OUT);
        put(new MidiStroke(0, NOTE_ON, 18), ActionId.ACTION_SP_SET_LOOP_ACTIVATE);
        put(new MidiStroke(0, NOTE_ON, 20), ActionId.ACTION_SP_BREAK_AND_SPIN_UP);
        put(new MidiStroke(0, NOTE_ON, 2), ActionId.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);

        put(new MidiStroke(0, NOTE_ON, 3), ActionId.ACTION_SAMPLEPLAYER_SLOT_1);
        put(new MidiStroke(0, NOTE_ON, 4), ActionId.ACTION_SAMPLEPLAYER_SLOT_2);
        put(new MidiStroke(0, NOTE_ON, 5), ActionId.ACTION_SAMPLEPLAYER_SLOT_3);
    }
}
