package solvato;

import java.util.HashMap;

/**
 * Key map of the Numark Total Control. Its buttons send the note numbers of their own LEDs (channel 0, the
 * value is the deck): play, cue and pause from ConsoleLed, the others from the LEDs that TotalControlDevice
 * binds to the deck and mixer buttons (kills, monitor, pitch/time, effect on/off, focus). The code gives no
 * numbers for the faders, knobs and jog wheels.
 */
public final class TotalControlKeyMap extends KeyMap {

    public TotalControlKeyMap(String deviceName) {
        super(deviceName);
    }

    @Override
    protected final void createDefaultMap() {
        strokeMap = new HashMap<MidiStroke, Object>();
        put(new MidiStroke(1, 0, noteOnStatus, 62), ActionId.ACTION_SP_PLAY);
        put(new MidiStroke(2, 0, noteOnStatus, 78), ActionId.ACTION_SP_PLAY);
        put(new MidiStroke(1, 0, noteOnStatus, 60), ActionId.ACTION_SP_CUE);
        put(new MidiStroke(2, 0, noteOnStatus, 76), ActionId.ACTION_SP_CUE);
        put(new MidiStroke(1, 0, noteOnStatus, 61), ActionId.ACTION_SP_PAUSE);
        put(new MidiStroke(2, 0, noteOnStatus, 77), ActionId.ACTION_SP_PAUSE);
        put(new MidiStroke(1, 0, noteOnStatus, 58), ActionId.ACTION_SP_SET_LOOP_IN);
        put(new MidiStroke(2, 0, noteOnStatus, 74), ActionId.ACTION_SP_SET_LOOP_IN);
        put(new MidiStroke(1, 0, noteOnStatus, 59), ActionId.ACTION_SP_SET_LOOP_OUT);
        put(new MidiStroke(2, 0, noteOnStatus, 75), ActionId.ACTION_SP_SET_LOOP_OUT);
        put(new MidiStroke(1, 0, noteOnStatus, 80), ActionId.ACTION_MIXER_EQ_HIGH_KILL);
        put(new MidiStroke(1, 0, noteOnStatus, 81), ActionId.ACTION_MIXER_EQ_MID_KILL);
        put(new MidiStroke(1, 0, noteOnStatus, 82), ActionId.ACTION_MIXER_EQ_LOW_KILL);
        put(new MidiStroke(2, 0, noteOnStatus, 83), ActionId.ACTION_MIXER_EQ_HIGH_KILL);
        put(new MidiStroke(2, 0, noteOnStatus, 84), ActionId.ACTION_MIXER_EQ_MID_KILL);
        put(new MidiStroke(2, 0, noteOnStatus, 85), ActionId.ACTION_MIXER_EQ_LOW_KILL);
        put(new MidiStroke(1, 0, noteOnStatus, 53), ActionId.ACTION_MIXER_MONITOR_ONOFF);
        put(new MidiStroke(2, 0, noteOnStatus, 64), ActionId.ACTION_MIXER_MONITOR_ONOFF);
        put(new MidiStroke(1, 0, noteOnStatus, 54), ActionId.ACTION_SP_SWITCH_PITCH_TIME);
        put(new MidiStroke(2, 0, noteOnStatus, 65), ActionId.ACTION_SP_SWITCH_PITCH_TIME);
        // the effect buttons (LEDs of the flanger, resonance and cutoff buttons) and the playlist focus buttons (focus LEDs)
        put(new MidiStroke(1, 0, noteOnStatus, 51), ActionId.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        put(new MidiStroke(2, 0, noteOnStatus, 68), ActionId.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        put(new MidiStroke(1, 0, noteOnStatus, 49), ActionId.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
        put(new MidiStroke(2, 0, noteOnStatus, 69), ActionId.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
        put(new MidiStroke(1, 0, noteOnStatus, 50), ActionId.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        put(new MidiStroke(2, 0, noteOnStatus, 70), ActionId.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        put(new MidiStroke(1, 0, noteOnStatus, 63), ActionId.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1);
        put(new MidiStroke(2, 0, noteOnStatus, 79), ActionId.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2);
    }
}
