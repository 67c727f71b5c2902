/*
 * Builds the default table that binds incoming BCD2000 MIDI messages to action ids, one put call
 * per binding. Strokes built with four arguments start with 1 or 2, matching the player1/player2
 * variables below, while shared mixer controls use the three-argument form. Two BCD2000
 * preferences are read while the map is built. One decides whether the pitch buttons step the
 * pitch value or bend it. The other decides which outer EQ knob and kill button count as high and
 * which as low. A later change to either preference affects only bindings from a later call to
 * createDefaultMap.
 */
package solvato;

import com.solvato.midi.bcd2000.MidiPreferences_BCD2000;

import java.util.HashMap;

public final class DefaultBcd2000ActionMap
    extends KeyMap
{
    public DefaultBcd2000ActionMap(String name)
    {
        super(name);
    }

    @Override
    protected final void createDefaultMap()
    {
        // Assigning a new HashMap discards whatever strokeMap held before this call.
        strokeMap = new HashMap();

        // Deck controls come in pairs with a different number per player, bound to the same action
        // id: play is note 19 on player 1 and note 27 on player 2.
        put(new MidiStroke(1, 0, noteType, 19),

            ActionId.ACTION_SP_PLAY);

        put(new MidiStroke(2, 0, noteType, 27),

            ActionId.ACTION_SP_PLAY);

        put(new MidiStroke(1, 0, noteType, 18),

            ActionId.ACTION_SP_CUE);

        put(new MidiStroke(2, 0, noteType, 26),

            ActionId.ACTION_SP_CUE);

        // Pitch faders are controller messages, 11 for player 1 and 12 for player 2, not notes.
        put(new MidiStroke(1, 0, controllerType, 11),

            ActionId.ACTION_SP_PITCH_FADER);

        put(new MidiStroke(2, 0, controllerType, 12),

            ActionId.ACTION_SP_PITCH_FADER);

        // The four pitch-button strokes are created once, so the preference check below can bind
        // the same strokes to either action pair.
        MidiStroke player1PitchUp = new MidiStroke(1, 0, noteType, 3);
        MidiStroke player2PitchUp = new MidiStroke(2, 0, noteType, 9);
        MidiStroke player1PitchDown = new MidiStroke(1, 0, noteType, 2);
        MidiStroke player2PitchDown = new MidiStroke(2, 0, noteType, 8);

        // With the preference on, the buttons map to the pitch value up/down actions; with it off,
        // they map to pitch bend up/down.
        if (MidiPreferences_BCD2000.getInstance().

            isUsePitchBendButtonsForPitchValue())
        {
            put(player1PitchUp, ActionId.ACTION_SP_PITCH_VALUE_UP);
            put(player2PitchUp, ActionId.ACTION_SP_PITCH_VALUE_UP);

            put(player1PitchDown, ActionId.ACTION_SP_PITCH_VALUE_DOWN);
            put(player2PitchDown, ActionId.ACTION_SP_PITCH_VALUE_DOWN);
        }
        else
        {
            put(player1PitchUp, ActionId.ACTION_SP_PITCH_BEND_UP);
            put(player2PitchUp, ActionId.ACTION_SP_PITCH_BEND_UP);

            put(player1PitchDown, ActionId.ACTION_SP_PITCH_BEND_DOWN);
            put(player2PitchDown, ActionId.ACTION_SP_PITCH_BEND_DOWN);
        }

        // Talk-over (note 30) and next (note 29) use the three-argument stroke with no leading 1
        // or 2.
        put(new MidiStroke(0, noteType, 30),

            ActionId.ACTION_MIXER_TALKOVER_MANUAL);

        put(new MidiStroke(0, noteType, 29),

            ActionId.ACTION_MIXER_NEXT);

        // Loop in is note 15 or 23 and loop out is note 5 or 11, for players 1 and 2 respectively.
        put(new MidiStroke(1, 0, noteType, 15),

            ActionId.ACTION_SP_SET_LOOP_IN);

        put(new MidiStroke(2, 0, noteType, 23),

            ActionId.ACTION_SP_SET_LOOP_IN);

        put(new MidiStroke(1, 0, noteType, 5),

            ActionId.ACTION_SP_SET_LOOP_OUT);

        put(new MidiStroke(2, 0, noteType, 11),

            ActionId.ACTION_SP_SET_LOOP_OUT);

        put(new MidiStroke(1, 0, noteType, 16),

            ActionId.ACTION_SP_SYNC_BPM);

        put(new MidiStroke(2, 0, noteType, 35),

            ActionId.ACTION_SP_SYNC_BPM);

        // Search forward is note 1 or 7 and search backward note 0 or 6, each pair again split by
        // player.
        put(new MidiStroke(1, 0, noteType, 1),

            ActionId.ACTION_SP_SEARCH_FORWARD);

        put(new MidiStroke(2, 0, noteType, 7),

            ActionId.ACTION_SP_SEARCH_FORWARD);

        put(new MidiStroke(1, 0, noteType, 0),

            ActionId.ACTION_SP_SEARCH_BACKWARD);

        put(new MidiStroke(2, 0, noteType, 6),

            ActionId.ACTION_SP_SEARCH_BACKWARD);

        put(new MidiStroke(0, controllerType, 17),

            ActionId.ACTION_MIXER_PFL_MIX);

        // The twelve EQ strokes are built first: three knobs and three kill buttons per player.
        // The mid knob and mid kill bindings never depend on the preference, while the outer ones
        // swap.
        MidiStroke player1FirstEqKnob = new MidiStroke(1, 0, controllerType, 3);
        MidiStroke player2FirstEqKnob = new MidiStroke(2, 0, controllerType, 7);
        MidiStroke player1MidEqKnob = new MidiStroke(1, 0, controllerType, 4);
        MidiStroke player2MidEqKnob = new MidiStroke(2, 0, controllerType, 8);
        MidiStroke player1LastEqKnob = new MidiStroke(1, 0, controllerType, 5);
        MidiStroke player2LastEqKnob = new MidiStroke(2, 0, controllerType, 9);
        MidiStroke player1FirstKill = new MidiStroke(1, 0, noteType, 12);
        MidiStroke player2FirstKill = new MidiStroke(2, 0, noteType, 20);
        MidiStroke player1MidKill = new MidiStroke(1, 0, noteType, 13);
        MidiStroke player2MidKill = new MidiStroke(2, 0, noteType, 21);
        MidiStroke player1LastKill = new MidiStroke(1, 0, noteType, 14);
        MidiStroke player2LastKill = new MidiStroke(2, 0, noteType, 22);

        put(player1MidEqKnob, ActionId.ACTION_MIXER_EQ_MID);

        put(player2MidEqKnob, ActionId.ACTION_MIXER_EQ_MID);

        put(player1MidKill, ActionId.ACTION_MIXER_EQ_MID_KILL);

        put(player2MidKill, ActionId.ACTION_MIXER_EQ_MID_KILL);

        // With the EQ-order preference on, the first knob (controller 3 or 7) and first kill (note
        // 12 or 20) are high, and the last ones are low. With it off the roles swap, so controller
        // 3 on player 1 becomes EQ low.
        if (MidiPreferences_BCD2000.getInstance().isUseSolvaToEQOrder())
        {
            put(player1FirstEqKnob, ActionId.ACTION_MIXER_EQ_HIGH);

            put(player2FirstEqKnob, ActionId.ACTION_MIXER_EQ_HIGH);

            put(player1LastEqKnob, ActionId.ACTION_MIXER_EQ_LOW);

            put(player2LastEqKnob, ActionId.ACTION_MIXER_EQ_LOW);

            put(player1FirstKill, ActionId.ACTION_MIXER_EQ_HIGH_KILL);

            put(player2FirstKill, ActionId.ACTION_MIXER_EQ_HIGH_KILL);

            put(player1LastKill, ActionId.ACTION_MIXER_EQ_LOW_KILL);

            put(player2LastKill, ActionId.ACTION_MIXER_EQ_LOW_KILL);
        }
        else
        {
            put(player1FirstEqKnob, ActionId.ACTION_MIXER_EQ_LOW);

            put(player2FirstEqKnob, ActionId.ACTION_MIXER_EQ_LOW);

            put(player1LastEqKnob, ActionId.ACTION_MIXER_EQ_HIGH);

            put(player2LastEqKnob, ActionId.ACTION_MIXER_EQ_HIGH);

            put(player1FirstKill, ActionId.ACTION_MIXER_EQ_LOW_KILL);

            put(player2FirstKill, ActionId.ACTION_MIXER_EQ_LOW_KILL);

            put(player1LastKill, ActionId.ACTION_MIXER_EQ_HIGH_KILL);

            put(player2LastKill, ActionId.ACTION_MIXER_EQ_HIGH_KILL);
        }

        // Channel volume is controller 0 for player 1 and 2 for player 2; controller 1 without a
        // player number is the crossfader.
        put(new MidiStroke(1, 0, controllerType, 0),

            ActionId.ACTION_MIXER_VOLUME);

        put(new MidiStroke(2, 0, controllerType, 2),

            ActionId.ACTION_MIXER_VOLUME);

        put(new MidiStroke(0, controllerType, 1),

            ActionId.ACTION_MIXER_CROSSFADER);

        // The jog wheel is controller 19 on player 1 and 18 on player 2.
        put(new MidiStroke(1, 0, controllerType, 19),

            ActionId.ACTION_SP_JOGWHEEL);

        put(new MidiStroke(2, 0, controllerType, 18),

            ActionId.ACTION_SP_JOGWHEEL);

        put(new MidiStroke(1, 0, noteType, 17),

            ActionId.ACTION_MIXER_MUTE);

        put(new MidiStroke(2, 0, noteType, 25),

            ActionId.ACTION_MIXER_MUTE);

        put(new MidiStroke(1, 0, noteType, 35),

            ActionId.ACTION_MIXER_MONITOR_ONOFF);

        put(new MidiStroke(2, 0, noteType, 36),

            ActionId.ACTION_MIXER_MONITOR_ONOFF);

        put(new MidiStroke(1, 0, controllerType, 6),

            ActionId.ACTION_MIXER_GAIN);

        put(new MidiStroke(2, 0, controllerType, 10),

            ActionId.ACTION_MIXER_GAIN);

        // Each player has two effect knobs with flanger first: controllers 13 and 14 for player 1,
        // 15 and 16 for player 2.
        put(new MidiStroke(1, 0, controllerType, 13),

            ActionId.ACTION_MIXER_EFFECTS_FLANGER);

        put(new MidiStroke(1, 0, controllerType, 14),

            ActionId.ACTION_MIXER_EFFECTS_CUTOFF);

        put(new MidiStroke(2, 0, controllerType, 15),

            ActionId.ACTION_MIXER_EFFECTS_FLANGER);

        put(new MidiStroke(2, 0, controllerType, 16),

            ActionId.ACTION_MIXER_EFFECTS_CUTOFF);

        // The effect on/off notes 31 to 34 follow the same order as the knobs: flanger then
        // cutoff, player 1 then player 2.
        put(new MidiStroke(1, 0, noteType, 31),

            ActionId.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);

        put(new MidiStroke(1, 0, noteType, 32),

            ActionId.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);

        put(new MidiStroke(2, 0, noteType, 33),

            ActionId.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);

        put(new MidiStroke(2, 0, noteType, 34),

            ActionId.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);

        // The last four bindings use shared notes: 4 for the tool-switch panel, 10 for console
        // mode, and 16 and 24 for the two sample-player slots.
        put(new MidiStroke(0, noteType, 4),

            ActionId.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);

        put(new MidiStroke(0, noteType, 10),

            ActionId.ACTION_MIDI_CHANGE_CONSOLE_MODE);

        put(new MidiStroke(0, noteType, 16),

            ActionId.ACTION_SAMPLEPLAYER_SLOT_1);

        put(new MidiStroke(0, noteType, 24),

            ActionId.ACTION_SAMPLEPLAYER_SLOT_2);
    }
}
