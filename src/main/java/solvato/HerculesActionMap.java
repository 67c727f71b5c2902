package solvato;

import java.util.HashMap;

/**
 * Key map of the Hercules DJ Console Rmx. Its note numbers are those of the Hercules DJ Control map
 * (HerculesKeyMap), the twin of this console; the code gives no other numbers for it.
 */
public final class HerculesActionMap extends KeyMap {

    public HerculesActionMap(String deviceName) {
        super(deviceName);
    }

    @Override
    protected final void createDefaultMap() {
        strokeMap = new HashMap<MidiStroke, Object>();
        put(new MidiStroke(0, NOTE_ON, 22), ActionId.ACTION_SP_PLAY);
        put(new MidiStroke(0, NOTE_ON, 21), ActionId.ACTION_SP_CUE);
        put(new MidiStroke(0, PITCH_BEND), ActionId.ACTION_SP_PITCH_FADER);
        put(new MidiStroke(0, NOTE_ON, 7), ActionId.ACTION_SP_SWITCH_PITCH_TIME);
        put(new MidiStroke(0, NOTE_ON, 12), ActionId.ACTION_SP_SEARCH_BACKWARD);
        put(new MidiStroke(0, NOTE_ON, 13), ActionId.ACTION_SP_SEARCH_FORWARD);
        put(new MidiStroke(0, NOTE_ON, 1), ActionId.ACTION_GUI_CHANGE_PLAYER_FOCUS);
        put(new MidiStroke(0, NOTE_ON, 2), ActionId.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
        put(new MidiStroke(0, CONTROL_CHANGE, 96), ActionId.ACTION_SP_JOGWHEEL);
        put(new MidiStroke(0, CONTROL_CHANGE, 97), ActionId.ACTION_SP_JOGWHEEL);
        put(new MidiStroke(0, NOTE_ON, 16), ActionId.ACTION_SP_SET_LOOP_IN);
        put(new MidiStroke(0, NOTE_ON, 17), ActionId.ACTION_SP_SET_LOOP_OUT);
        put(new MidiStroke(0, NOTE_ON, 18), ActionId.ACTION_SP_SET_LOOP_ACTIVATE);
        put(new MidiStroke(0, NOTE_ON, 3), ActionId.ACTION_SAMPLEPLAYER_SLOT_1);
        put(new MidiStroke(0, NOTE_ON, 4), ActionId.ACTION_SAMPLEPLAYER_SLOT_2);
        put(new MidiStroke(0, NOTE_ON, 5), ActionId.ACTION_SAMPLEPLAYER_SLOT_3);
    }
}
