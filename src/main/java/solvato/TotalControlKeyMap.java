package solvato;

import java.util.HashMap;

/**
 * Key map of the Numark Total Control. The note numbers are those of the buttons that
 * TotalControlDevice lights (channel 0, the value is the deck); the code gives no numbers for the
 * faders, knobs and jog wheels of this console.
 */
public final class TotalControlKeyMap extends KeyMap {

    public TotalControlKeyMap(String deviceName) {
        super(deviceName);
    }

    @Override
    protected final void createDefaultMap() {
        strokeMap = new HashMap<MidiStroke, Object>();
        put(new MidiStroke(1, 0, noteOnStatus, 64), ActionId.ACTION_SP_PLAY);
        put(new MidiStroke(1, 0, noteOnStatus, 59), ActionId.ACTION_SP_CUE);
        put(new MidiStroke(2, 0, noteOnStatus, 75), ActionId.ACTION_SP_CUE);
        put(new MidiStroke(1, 0, noteOnStatus, 80), ActionId.ACTION_MIXER_EQ_LOW_KILL);
        put(new MidiStroke(1, 0, noteOnStatus, 81), ActionId.ACTION_MIXER_EQ_MID_KILL);
        put(new MidiStroke(1, 0, noteOnStatus, 82), ActionId.ACTION_MIXER_EQ_HIGH_KILL);
        put(new MidiStroke(2, 0, noteOnStatus, 83), ActionId.ACTION_MIXER_EQ_LOW_KILL);
        put(new MidiStroke(2, 0, noteOnStatus, 84), ActionId.ACTION_MIXER_EQ_MID_KILL);
        put(new MidiStroke(2, 0, noteOnStatus, 85), ActionId.ACTION_MIXER_EQ_HIGH_KILL);
        put(new MidiStroke(1, 0, noteOnStatus, 51), ActionId.ACTION_SP_SYNC_BPM);
        put(new MidiStroke(1, 0, noteOnStatus, 49), ActionId.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE);
        put(new MidiStroke(2, 0, noteOnStatus, 50), ActionId.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE);
        put(new MidiStroke(1, 0, noteOnStatus, 68), ActionId.ACTION_MIXER_MONITOR_ONOFF);
        put(new MidiStroke(2, 0, noteOnStatus, 69), ActionId.ACTION_MIXER_MONITOR_ONOFF);
        put(new MidiStroke(1, 0, noteOnStatus, 63), ActionId.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1);
        put(new MidiStroke(2, 0, noteOnStatus, 79), ActionId.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2);
        put(new MidiStroke(1, 0, noteOnStatus, 54), ActionId.ACTION_SP_PITCH_VALUE_UP);
        put(new MidiStroke(1, 0, noteOnStatus, 65), ActionId.ACTION_SP_PITCH_VALUE_DOWN);
        put(new MidiStroke(1, 0, noteOnStatus, 52), ActionId.ACTION_SP_SWITCH_PITCH_TIME);
        put(new MidiStroke(2, 0, noteOnStatus, 67), ActionId.ACTION_SP_SWITCH_PITCH_TIME);
    }
}
