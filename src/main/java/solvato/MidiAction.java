/*
 * Lists the controller actions, each with a short id, a readable name and a category of
 * SOUNDPLAYER, FILEARCHIVE or MIDI.
 */
package solvato;

public enum MidiAction implements ActionDefinition
{
	ACTION_SP_TIME_MODE("sp.time_mode", "time mode", ActionCategory.SOUNDPLAYER),
    ACTION_SP_SWITCH_SINGLE_TRACK("sp.single_tracks", "single / tracks", ActionCategory.SOUNDPLAYER),
    /**
     * The six LOAD_CUEPOINT constants are numbered 1 to 6 in both their id and their name.
     */
    ACTION_SP_LOAD_CUEPOINT_1("sp.load_cp_1", "load cue point 1", ActionCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_CUEPOINT_2("sp.load_cp_2", "load cue point 2", ActionCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_CUEPOINT_3("sp.load_cp_3", "load cue point 3", ActionCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_CUEPOINT_4("sp.load_cp_4", "load cue point 4", ActionCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_CUEPOINT_5("sp.load_cp_5", "load cue point 5", ActionCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_CUEPOINT_6("sp.load_cp_6", "load cue point 6", ActionCategory.SOUNDPLAYER),
    /**
     * Not every id has a dotted prefix; this one and BACK_KEY_STATE use bare keys.
     */
    ACTION_PITCH_TIME_OR_RANGE("sp_ptor", "switch pitch/time or pitch range", ActionCategory.SOUNDPLAYER),
    ACTION_FA_ENABLE_TREE_MODE("fa.enable_treemode", "enable tree mode", ActionCategory.FILEARCHIVE),
    ACTION_FA_SWITCH_TREE_TABLE_MODE("fa.switch_tree_table_mode", "switch tree/table mode", ActionCategory.FILEARCHIVE),
    ACTION_SP_SWITCH_KNOB_MODE("sp.switch_knob_mode", "switch knob mode", ActionCategory.SOUNDPLAYER),
    /**
     * The id prefix does not decide the category: this sp. action is filed under MIDI.
     */
    ACTION_SP_SHOW_BPM_IN_DISPLAY("sp.show_bpm_in_display", "show bpm in display", ActionCategory.MIDI),
    ACTION_MIDI_KNOB("midi.knob", "parameters knob", ActionCategory.MIDI),
    ACTION_FA_SCROLL("fa.scroll", "scroll in filearchive", ActionCategory.FILEARCHIVE),
    ACTION_MIDI_KNOB_CLICK("midi.knob.click", "parameters knob click", ActionCategory.MIDI),
    ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE("fa.load_selected_file", "load selected file in player", ActionCategory.FILEARCHIVE),
    ACTION_SP_JOGWHEEL_PRESSED("sp.jogwheel.pressed", "jogwheel pressed", ActionCategory.SOUNDPLAYER),
    ACTION_SP_TIME_BUTTON("sp.timemode_or_pitchbpm", "switch time mode or pitch/bpm", ActionCategory.SOUNDPLAYER),
    ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE("midi.function_keys_mode", "switch function keys mode", ActionCategory.MIDI),
    ACTION_MIDI_JOG_MODE("midi.jog_mode", " switch jog wheel", ActionCategory.MIDI),
    ACTION_BACK_KEY_STATE("bks", "back key state", ActionCategory.MIDI);

    /**
     * Holds the first constructor argument, which is the id such as sp.time_mode, not the readable
     * name.
     */
    private String label;

    /**
     * Only n is kept in a field; when l is null or empty, it is replaced by the id inside the
     * constructor.
     */
    MidiAction(String n, String l, ActionCategory category)
    {
		this.label = n;
		if (l == null || l.equals("")) {
			l = label;
		}
	}
}
